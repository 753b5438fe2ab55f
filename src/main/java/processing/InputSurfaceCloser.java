/*
 * Keeps a SurfaceProcessor together with one request, its SurfaceTexture and a Surface. It only
 * stores these four values and has no behaviour of its own.
 */
package processing;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import requests.SurfaceRequest;

public final class InputSurfaceCloser {
    public final SurfaceProcessor processor;
    public final SurfaceRequest request;
    public final SurfaceTexture texture;
    public final Surface surface;

    public InputSurfaceCloser (SurfaceProcessor processor, SurfaceRequest request, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.request = request;
        this.texture = texture;
        this.surface = surface;
    }
}
