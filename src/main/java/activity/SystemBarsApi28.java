/*
 * Adds display-cutout handling to the API 26 bar setup by letting the window lay out into
 * short-edge cutouts. setCutoutMode is shared with the API 30 subclass.
 */
package activity;

import android.view.Window;
import android.view.WindowManager;

public class SystemBarsApi28 extends SystemBarsApi26 {
    @Override
    public void adjustCutoutMode (Window window) {
        setCutoutMode(window, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
    }

    static void setCutoutMode (Window window, int mode) {
        // The attributes are read, changed and written back, because setAttributes is what applies
        // them to the window.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = mode;
        window.setAttributes(attributes);
    }
}
