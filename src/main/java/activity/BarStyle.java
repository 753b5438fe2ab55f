/*
 * Pairs a light and a dark scrim colour with a function that decides dark mode. getScrim returns
 * the dark colour for true and the light colour for false.
 */
package activity;

import function.UnaryFunction;

public final class BarStyle {
    public final int lightScrim;
    public final int darkScrim;
    public final UnaryFunction darkModeCheck;

    public BarStyle (int lightScrim, int darkScrim, UnaryFunction darkModeCheck) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.darkModeCheck = darkModeCheck;
    }

    public int getScrim (boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}
