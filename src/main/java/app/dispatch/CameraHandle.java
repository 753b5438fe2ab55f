/*
 * A camera whose info exposes its state as a LiveData.
 */
package app.dispatch;

import androidx.lifecycle.LiveData;

public interface CameraHandle {
    Info info ();

    interface Info {
        /**
         * The camera-state observable.
         */
        LiveData<?> state ();
    }
}
