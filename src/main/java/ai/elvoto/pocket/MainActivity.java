/*
 * Hosts the web view and links it to system features. onCreate styles the system bars through a
 * controller picked by platform version, then registers a back handler that lets the page act
 * first. onWebViewCreated stores the view for that handler and attaches the scan-exit overlay.
 * Biometric checks asked for by the native core run in a system prompt whose callback answers
 * through a native method.
 */
package ai.elvoto.pocket;

import android.content.res.Resources;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import activity.BackCallback;
import activity.BarStyle;
import activity.DarkModeCheck;
import activity.ScrimColors;
import activity.SystemBarsApi26;
import activity.SystemBarsApi28;
import activity.SystemBarsApi29;
import activity.SystemBarsApi30;
import activity.SystemBarsBase;

import compat.SystemBarsController;

import function.UnaryFunction;

public final class MainActivity extends TauriActivity {

    public static final int requestCode = 0;
    /**
     * Stays null until onWebViewCreated runs, and the back handler checks for that case.
     */
    public WebView webView;

    public final ScanExitOverlay scanExitOverlay = new ScanExitOverlay(this);

    public final BackCallback backCallback = new BackCallback(true) {

        @Override
        public final void handleBack () {
             final MainActivity that = MainActivity.this;
             
             WebView webView = that.webView;

             // Without a web view, hand the back press on to the default handling.
             if (webView == null) {
                // The callback is off during the dispatch so the press is not handed straight back
                // to it, then on again for later presses.
                this.setEnabled(false);
                that.getBackDispatcher().dispatchBack();
                this.setEnabled(true);
                return;
             }

             // The script yields true only when window.__pocketBack exists and returns a truthy
             // value; a missing hook or a thrown error yields false.
             webView.evaluateJavascript(
                "(function(){try{return typeof window.__pocketBack==='function'?!!window.__pocketBack():false}catch(e){return false}})()",

                new BackScriptCallback(this)
             );
        }
    };

    @Override 
    public final void onCreate(Bundle bundle) {
        UnaryFunction darkModeCheck = DarkModeCheck.INSTANCE;
        BarStyle statusBarStyle = new BarStyle(0, 0, darkModeCheck);
        BarStyle navigationBarStyle = new BarStyle(ScrimColors.LIGHT, ScrimColors.DARK, darkModeCheck);
        View decorView = getWindow().getDecorView();
        Resources resources = decorView.getResources();
        boolean statusBarDark = (Boolean) darkModeCheck.apply(resources);
        boolean navigationBarDark = (Boolean) darkModeCheck.apply(resources);

        // System bar setup depends on the platform version.
        int sdkInt = Build.VERSION.SDK_INT;
        SystemBarsController controller;
        // Example: on SDK 29 the first test fails and SystemBarsApi29 is chosen; anything below 26
        // falls back to SystemBarsBase.
        if (sdkInt >= 30) {
            controller = new SystemBarsApi30();
        } else if (sdkInt >= 29) {
            controller = new SystemBarsApi29();
        } else if (sdkInt >= 28) {
            controller = new SystemBarsApi28();
        } else if (sdkInt >= 26) {
            controller = new SystemBarsApi26();
        } else {
            controller = new SystemBarsBase();
        }
        Window window = getWindow();
        controller.setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navigationBarDark);
        controller.adjustCutoutMode(window);

        super.onCreate(bundle);
        getBackDispatcher().addCallback(this, backCallback);
    }

    @Override
    public final void onWebViewCreated (RustWebView webView) {
        this.webView = webView;
        final ScanExitOverlayAttacher attach = new ScanExitOverlayAttacher(webView, scanExitOverlay);
        // If the view is already in a window the overlay attaches now; otherwise a listener defers
        // it until the view is attached.
        if (webView.isAttachedToWindow()) {
            attach.invoke();
        } else {
            webView.addOnAttachStateChangeListener(
                new ScanExitOverlayAttachListener(
                    webView, attach
                )
            );
        }
    }

    /**
     * Called by the native core to ask for a biometric check; the outcome goes back through
     * completePocketBiometric.
     */
    public final void requestPocketBiometric (long requestId, String title) {
        // The callback carries requestId so the native side can match the answer to its request.
        final PocketBiometricCallback callback = new PocketBiometricCallback(this, requestId);
        // Tapping Cancel goes through the same callback as a user cancel, so it reports
        // "cancelled".
        BiometricPrompt prompt = new BiometricPrompt.Builder(this)
            .setTitle(title)
            .setNegativeButton("Cancel", getMainExecutor(),
                (dialog, which) -> callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, null))
            .build();
        prompt.authenticate(new CancellationSignal(), getMainExecutor(), callback);
    }

    /**
     * Implemented natively; status is one of "success", "failed", "cancelled" or "unavailable",
     * and message is null unless a failure carries error text.
     */
    final native void completePocketBiometric (long requestId, String status, String message);

    public static final class Companion {}
}
