/*
 * Sets up the system bars from two styles and their dark flags, and adjusts the window's cutout
 * mode.
 */
package compat;

import android.view.View;
import android.view.Window;

import activity.BarStyle;

public interface SystemBarsController {
    void setUp (BarStyle status, BarStyle navigation, Window window, View decor, boolean statusDark, boolean navigationDark);

    void adjustCutoutMode (Window window);
}
