package app.dispatch;

import androidx.lifecycle.A_2;

public interface CameraHandle {
    Info info ();

    interface Info {
        /**
         * The camera-state observable.
         */
        A_2 state ();
    }
}
