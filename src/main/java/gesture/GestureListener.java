/*
 * A gesture listener that keeps a ServiceFactory and overrides none of the default gesture
 * methods.
 */
package gesture;

import android.view.GestureDetector;

import app.services.ServiceFactory;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ServiceFactory factory;

    public GestureListener (ServiceFactory factory) {
        this.factory = factory;
    }
}
