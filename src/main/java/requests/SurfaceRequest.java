/*
 * The resolution and preview flag are fixed when the request is built. The other fields are filled
 * in later by two setters. Each setter overwrites public fields and checks nothing, so the last
 * call wins and null is accepted.
 */
package requests;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

import listeners.RequestListener;

/**
 * A request for a surface of a resolution; it keeps the surface and the listener it is given.
 */
public class SurfaceRequest {
    public final Size resolution;
    public final boolean isPreview;
    /**
     * The transformation executor and listener are null until setTransformationListener runs.
     */
    public Executor transformationExecutor;
    public RequestListener transformationListener;
    /**
     * The surface, its executor and its closer are null until provideSurface runs; nothing here
     * calls the closer.
     */
    public Surface surface;
    public Executor surfaceExecutor;
    public Object surfaceCloser;

    public SurfaceRequest (Size resolution, boolean isPreview) {
        this.resolution = resolution;
        this.isPreview = isPreview;
    }

    public void setTransformationListener (Executor executor, RequestListener listener) {
        this.transformationExecutor = executor;
        this.transformationListener = listener;
    }

    public void provideSurface (Surface surface, Executor executor, Object closer) {
        this.surface = surface;
        this.surfaceExecutor = executor;
        this.surfaceCloser = closer;
    }
}
