package ai.elvoto.pocket;

import android.view.ViewGroup;

import app.dispatch.MultiTaskRunnable;

public final class ScanExitOverlay$install$attach$1 {
    public final RustWebView webView;
    public final ScanExitOverlay overlay;

    public ScanExitOverlay$install$attach$1 (RustWebView webView, ScanExitOverlay overlay) {
        this.webView = webView;
        this.overlay = overlay;
    }

    public final void invoke () {
        webView.post(new MultiTaskRunnable(17, overlay, (ViewGroup) webView.getRootView()));
    }
}
