package ai.elvoto.pocket;

import android.view.View;

public final class ScanExitOverlay$install$1 implements View.OnAttachStateChangeListener {
    public final RustWebView webView;
    public final ScanExitOverlay$install$attach$1 attach;

    public ScanExitOverlay$install$1 (RustWebView webView, ScanExitOverlay$install$attach$1 attach) {
        this.webView = webView;
        this.attach = attach;
    }

    @Override
    public void onViewAttachedToWindow (View view) {
        webView.removeOnAttachStateChangeListener(this);
        attach.invoke();
    }

    @Override
    public void onViewDetachedFromWindow (View view) {}
}
