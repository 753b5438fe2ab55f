package bridges;

import android.util.Size;

import requests.SurfaceRequest;

/**
 * The surface request that a preview is showing, with its size.
 */
public final class SurfaceBridge {
    public SurfaceRequest activeRequest;
    public Size surfaceSize;
    public PendingCompletion pendingCompletion;

    /**
     * A single-method callback, so a lambda can supply it.
     */
    public interface PendingCompletion {
        void complete ();
    }
}
