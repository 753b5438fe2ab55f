/*
 * An exception with a fixed message that keeps the camera access failure as its cause.
 */
package requests;

import cameramanager.CameraAccessFailure;

public class CameraListError extends Exception {
    public CameraListError (CameraAccessFailure cause) {
        super("Failed to get the camera list", cause);
    }
}
