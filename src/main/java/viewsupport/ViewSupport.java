package viewsupport;

import android.view.View;

public final class ViewSupport {
    /**
     * Asks for the window insets again.
     */
    public static void refresh (View view) {
        // This only asks; the insets arrive later through the view's insets listener.
        view.requestApplyInsets();
    }
}
