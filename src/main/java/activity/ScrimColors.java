/*
 * Default scrims: white at alpha 0xe6 and dark grey at alpha 0x80.
 */
package activity;

import android.graphics.Color;

public final class ScrimColors {
    public static final int LIGHT = Color.argb(0xe6, 0xFF, 0xFF, 0xFF);
    public static final int DARK = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
}
