/*
 * Pairs a kind tag with a processor and the SurfaceOutput it concerns. It is passed to
 * SurfaceOutput.getSurface.
 */
package outputs;

import processing.SurfaceOutput;

public final class SurfaceOutputCallback {
    public final int kind;
    public final Object processor;
    public final SurfaceOutput output;

    public SurfaceOutputCallback (int kind, Object processor, SurfaceOutput output) {
        this.kind = kind;
        this.processor = processor;
        this.output = output;
    }
}
