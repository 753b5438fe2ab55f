/*
 * A checked exception that wraps a camera access error as its cause.
 */
package cameramanager;

public class CameraAccessFailure extends Exception {
    public CameraAccessFailure (Throwable cause) {
        super(cause);
    }
}
