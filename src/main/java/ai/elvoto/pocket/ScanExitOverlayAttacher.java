/*
 * Posts a task of kind 17 to the web view's queue, carrying the overlay and the web view's root
 * view.
 */
package ai.elvoto.pocket;

import android.view.ViewGroup;

import app.dispatch.MultiTaskRunnable;

public final class ScanExitOverlayAttacher {
    public final RustWebView webView;
    public final ScanExitOverlay overlay;

    public ScanExitOverlayAttacher (RustWebView webView, ScanExitOverlay overlay) {
        this.webView = webView;
        this.overlay = overlay;
    }

    public final void invoke () {
        // The root view is fetched and cast to ViewGroup when invoke runs, not when the task runs;
        // a non-ViewGroup root throws ClassCastException here.
        webView.post(new MultiTaskRunnable(17, overlay, (ViewGroup) webView.getRootView()));
    }
}
