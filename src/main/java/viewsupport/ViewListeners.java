/*
 * Registers the callback as the view's window insets listener, which replaces any listener set
 * before.
 */
package viewsupport;

import android.view.View;

import callbacks.ViewCallback;

public final class ViewListeners {
    public static void attach (View view, ViewCallback callback) {
        view.setOnApplyWindowInsetsListener(callback);
    }
}
