package activity;

import android.view.View;
import android.view.Window;

public class SystemBarsApi26 extends SystemBarsBase {
    /**
     * Draws the content behind both bars, colours each bar with its style's scrim and gives a bar
     * that is not dark the light appearance.
     */
    @Override
    public void setUp (BarStyle status, BarStyle navigation, Window window, View decor, boolean statusDark, boolean navigationDark) {
        // The layout flags let content extend under both bars while keeping insets stable.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        if (!statusDark) {
            // Light bar flags draw dark icons; the navigation bar flag exists only from API 26.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (!navigationDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
        // A dark bar gets the dark scrim, a light bar the light one.
        window.setStatusBarColor(status.getScrim(statusDark));
        window.setNavigationBarColor(navigation.getScrim(navigationDark));
    }
}
