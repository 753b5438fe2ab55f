/*
 * Reports, through one shared instance, whether a Resources object's configuration is in night
 * mode, so it can serve as a BarStyle dark-mode check.
 */
package activity;

import android.content.res.Configuration;
import android.content.res.Resources;

import function.UnaryFunction;

public final class DarkModeCheck implements UnaryFunction {
    public static final DarkModeCheck INSTANCE = new DarkModeCheck();

    /**
     * Boolean.TRUE when the resources' configuration is in night mode.
     */
    @Override
    public Object apply (Object resources) {
        // The mask keeps only the night bits, so the other bits of uiMode don't affect the
        // comparison.
        int nightMode = ((Resources) resources).getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
