package activity;

import android.view.View;
import android.view.Window;

import compat.SystemBarsController;

/**
 * Below API 26 the window is left as it is.
 */
public class SystemBarsBase implements SystemBarsController {
    /**
     * Both methods do nothing; each newer API level overrides them.
     */
    @Override
    public void setUp (BarStyle status, BarStyle navigation, Window window, View decor, boolean statusDark, boolean navigationDark) {}

    @Override
    public void adjustCutoutMode (Window window) {}
}
