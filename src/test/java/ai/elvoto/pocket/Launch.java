/*
 * Builds the launcher activity through its full lifecycle and drains the main looper. It then
 * prints the web view's last loaded address, both system bar colours and every text inside the
 * scan exit overlay.
 */
package ai.elvoto.pocket;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app: MainActivity from the launcher intent, as Android starts it, then prints what
 * the screen holds. Kept out of the test run; `mvn test -Dtest=Launch` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start () {
        // The intent comes from the package manager, so the run starts from the launcher entry
        // that the manifest declares.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("ai.elvoto.pocket");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling the main looper runs the work posted during setup before anything is read back.
        ShadowLooper.idleMainLooper();
        System.out.println("Web view loaded: " + shadowOf(activity.webView).getLastLoadedUrl());
        // %08X prints each ARGB colour as eight hex digits, so a fully transparent colour shows as
        // 00000000.
        System.out.printf("Status bar: #%08X, navigation bar: #%08X%n", activity.getWindow().getStatusBarColor(), activity.getWindow().getNavigationBarColor());
        printTexts(activity.scanExitOverlay.overlayView);
    }

    /**
     * Walks the view tree depth first and prints the text of each TextView. A Button is a
     * TextView, so button labels print too, while other leaf views are skipped.
     */
    private static void printTexts (View view) {
        if (view instanceof TextView) {
            System.out.println("Overlay: \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
