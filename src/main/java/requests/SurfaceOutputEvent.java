/*
 * Carries one surface output as a final field, so it can be handed to a result sink.
 */
package requests;

import processing.SurfaceOutput;

public final class SurfaceOutputEvent {
    public final SurfaceOutput output;

    public SurfaceOutputEvent (SurfaceOutput output) {
        this.output = output;
    }
}
