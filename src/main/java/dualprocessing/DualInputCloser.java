/*
 * Keeps a DualSurfaceProcessor together with a SurfaceTexture and a Surface. It only stores them
 * and has no behaviour of its own.
 */
package dualprocessing;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class DualInputCloser {
    public final DualSurfaceProcessor processor;
    public final SurfaceTexture texture;
    public final Surface surface;

    public DualInputCloser (DualSurfaceProcessor processor, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.texture = texture;
        this.surface = surface;
    }
}
