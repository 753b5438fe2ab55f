/*
 * Stand-in for the camera library's preview view: only its surface hand-over, which makes a
 * request the active one of its SurfaceBridge.
 */
package androidx.camera.view;

import bridges.SurfaceBridge;
import requests.SurfaceRequest;

public class PreviewView {
    public final Implementation implementation = new Implementation();

    public static final class Implementation {
        public final SurfaceBridge bridge = new SurfaceBridge();

        public void onSurfaceRequested (SurfaceRequest request) {
            bridge.activeRequest = request;
            bridge.surfaceSize = request.resolution;
        }
    }
}
