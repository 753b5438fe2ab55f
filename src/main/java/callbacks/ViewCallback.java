/*
 * Applies window insets according to kind. Any kind other than 11 leaves the view unchanged, and
 * the insets are returned as received in every case.
 */
package callbacks;

import android.view.View;
import android.view.WindowInsets;

public final class ViewCallback implements View.OnApplyWindowInsetsListener {
    /**
     * 11 pads the view by the system bars' insets.
     */
    public final int kind;

    public ViewCallback (int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets (View view, WindowInsets insets) {
        if (kind == 11) {
            view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
        // The insets are returned without being consumed, so views below this one still receive
        // them.
        return insets;
    }
}
