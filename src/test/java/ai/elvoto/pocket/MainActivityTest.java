/*
 * Robolectric tests of the main activity. They cover start-up layout and bar styling by day and by
 * night, page messages reaching the core through the ipc interface, and back handling through page
 * script. They also cover the scan exit overlay and the reporting of biometric outcomes. Core
 * calls and biometric reports are read from the static lists ShadowRust.calls and
 * ShadowMainActivity.reports.
 */
package ai.elvoto.pocket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.biometrics.BiometricPrompt;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import activity.ScrimColors;
import app.dispatch.MultiTaskRunnable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a freshly set-up
     * activity, and the night test's qualifier is already in effect when it is built.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    /**
     * The two report lists are static, so they are emptied before each test to keep one test's
     * entries out of the next.
     */
    @Before
    public void clearTheCoresLog () {
        ShadowRust.calls.clear();
        ShadowMainActivity.reports.clear();
    }

    /**
     * Drains the main looper before handing out the web view's shadow, so that queued loads and
     * script calls are recorded when a test reads them.
     */
    private ShadowWebView page () {
        ShadowLooper.idleMainLooper();
        return shadowOf(activity.webView);
    }

    /**
     * Both light-bar flags together: masking the system UI visibility with this value gives the
     * value itself when the bars are light, and 0 when neither flag is set.
     */
    private static final int LIGHT_BARS = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;

    @Test
    public void startShowsTheWebViewLoadsTheStartPageAndStylesTheBars () {
        // After setup the web view must have loaded the start address and must be the first child
        // of the content frame.
        assertEquals("http://tauri.localhost/", page().getLastLoadedUrl());
        assertSame(activity.webView, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        Window window = activity.getWindow();
        // Status bar colour 0 is fully transparent. The navigation bar takes the light scrim, both
        // light-bar flags must be set, and content may always extend into display cutouts.
        assertEquals(0, window.getStatusBarColor());
        assertEquals(ScrimColors.LIGHT, window.getNavigationBarColor());
        assertEquals(LIGHT_BARS, window.getDecorView().getSystemUiVisibility() & LIGHT_BARS);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, window.getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    @Config(qualifiers = "night")
    public void nightModeGivesDarkBars () {
        Window window = activity.getWindow();
        // With the night qualifier, the status bar stays transparent, the navigation bar takes the
        // dark scrim and neither light-bar flag is set.
        assertEquals(0, window.getStatusBarColor());
        assertEquals(ScrimColors.DARK, window.getNavigationBarColor());
        assertEquals(0, window.getDecorView().getSystemUiVisibility() & LIGHT_BARS);
    }

    @Test
    public void pageMessagesReachTheNativeCore () {
        // The page start is signalled by hand first. The one expected core call carries "main",
        // that page address and the message text.
        page().getWebViewClient().onPageStarted(activity.webView, "http://tauri.localhost/", null);
        Ipc ipc = (Ipc) page().getJavascriptInterface("ipc");
        ipc.postMessage("{\"cmd\":\"hello\"}");
        // A null message must not reach the core, so the expected log still holds only one call.
        ipc.postMessage(null);
        assertEquals(Arrays.asList(Arrays.asList("main", "http://tauri.localhost/", "{\"cmd\":\"hello\"}")), ShadowRust.calls);
    }

    @Test
    public void backAsksThePageElseFinishes () {
        // Back evaluates the page's back hook. A "true" answer means the page handled it and the
        // activity stays; "false" finishes the activity, and the back callback is still enabled
        // afterwards.
        activity.onBackPressed();
        assertTrue(page().getLastEvaluatedJavascript().contains("window.__pocketBack"));
        page().getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertFalse(activity.isFinishing());
        page().getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertTrue(activity.isFinishing());
        assertTrue(activity.backCallback.isEnabled());

        // With no web view there is no page to ask, so back finishes the activity at once.
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        other.webView = null;
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void overlayStandsOnceAndCancelBacksOutOfTheScan () {
        // page() is called only to drain the looper, so the overlay added during setup is in place
        // under the decor view.
        page();
        View overlay = activity.scanExitOverlay.overlayView;
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        assertSame(root, overlay.getParent());
        // Kind 17 with the root the overlay already sits in must not add a second copy, so the
        // child count stays the same.
        int children = root.getChildCount();
        new MultiTaskRunnable(17, activity.scanExitOverlay, root).run();
        assertEquals(children, root.getChildCount());
        // The overlay is a group with the prompt text as its first child and a Cancel button as
        // its second.
        assertEquals("Point at the code on your computer", ((TextView) ((ViewGroup) overlay).getChildAt(0)).getText().toString());
        Button cancel = (Button) ((ViewGroup) overlay).getChildAt(1);
        assertEquals("Cancel", cancel.getText().toString());

        // Given another root, kind 17 moves the overlay: the decor view loses one child and the
        // new root becomes its parent.
        FrameLayout otherRoot = new FrameLayout(activity);
        new MultiTaskRunnable(17, activity.scanExitOverlay, otherRoot).run();
        assertEquals(children - 1, root.getChildCount());
        assertSame(otherRoot, activity.scanExitOverlay.overlayView.getParent());

        ((ViewGroup) activity.scanExitOverlay.overlayView).getChildAt(1).performClick();
        // Clicking Cancel removes the overlay from its root and clears the field. It also asks the
        // page to go back, just as the back button does.
        assertNull(activity.scanExitOverlay.overlayView);
        assertEquals(0, otherRoot.getChildCount());
        assertTrue(page().getLastEvaluatedJavascript().contains("window.__pocketBack"));
    }

    @Test
    public void biometricOutcomeGoesToTheNativeCore () {
        // A successful prompt is reported once the main looper has run: request id 7 as a long,
        // status "success" and no message.
        activity.requestPocketBiometric(7, "Sign in");
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(Arrays.asList(7L, "success", null)), ShadowMainActivity.reports);
    }

    @Test
    public void biometricErrorsMapToStatuses () {
        // The callback is driven directly with request id 3. No biometrics maps to "unavailable",
        // a user cancel to "cancelled", and a lockout to "failed", with its text trimmed and runs
        // of white space made single spaces. A plain failed attempt maps to "failed" with no text.
        PocketBiometricCallback callback = new PocketBiometricCallback(activity, 3);
        callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS, "none");
        callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "cancel");
        callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "  Too many\n\tattempts  ");
        callback.onAuthenticationFailed();
        assertEquals(Arrays.asList(
            Arrays.asList(3L, "unavailable", null),
            Arrays.asList(3L, "cancelled", null),
            Arrays.asList(3L, "failed", "Too many attempts"),
            Arrays.asList(3L, "failed", null)), ShadowMainActivity.reports);
    }
}
