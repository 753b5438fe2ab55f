/*
 * Runs the API 26 setup first, then turns off enforced contrast for the status bar so its scrim
 * shows as set, while the navigation bar keeps enforced contrast.
 */
package activity;

import android.view.View;
import android.view.Window;

public class SystemBarsApi29 extends SystemBarsApi28 {
    @Override
    public void setUp (BarStyle status, BarStyle navigation, Window window, View decor, boolean statusDark, boolean navigationDark) {
        super.setUp(status, navigation, window, decor, statusDark, navigationDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(true);
    }
}
