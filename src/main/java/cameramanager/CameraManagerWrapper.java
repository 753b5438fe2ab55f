/*
 * Wraps the system camera service and rethrows its CameraAccessException as the app's checked
 * CameraAccessFailure, keeping the original exception as the cause.
 */
package cameramanager;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

public class CameraManagerWrapper {
    private final CameraManager manager;

    public CameraManagerWrapper (Context context) {
        // The camera service is looked up once, at construction, and reused for every call.
        this.manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public String[] getCameraIdList () throws CameraAccessFailure {
        try {
            return manager.getCameraIdList();
        } catch (CameraAccessException e) {
            throw new CameraAccessFailure(e);
        }
    }
}
