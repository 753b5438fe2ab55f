/*
 * Tracks each use case's attached and active flags by name and rebuilds the capture session's
 * use-case list from them. debugLog writes to the Camera log tag.
 */
package camera;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.dispatch.AttachInfo;

public class CameraImpl {
    public final AttachState attachState = new AttachState();
    /**
     * The use cases of the capture session.
     */
    public final List<String> sessionUseCases = new ArrayList<>();

    public void debugLog (String message, Throwable error) {
        Log.d("Camera", message, error);
    }

    /**
     * The session's use cases become those both attached and active.
     */
    public void updateCaptureSession () {
        // Clearing first means a use case that is no longer both attached and active drops out of
        // the list.
        sessionUseCases.clear();
        // The LinkedHashMap keeps insertion order. For example, a (both flags), b (attached only),
        // c (both flags) gives [a, c].
        for (Map.Entry<String, AttachInfo> entry : attachState.useCaseInfos.entrySet()) {
            if (entry.getValue().attached && entry.getValue().active) {
                sessionUseCases.add(entry.getKey());
            }
        }
    }

    public static final class AttachState {
        public final LinkedHashMap<String, AttachInfo> useCaseInfos = new LinkedHashMap<>();
    }
}
