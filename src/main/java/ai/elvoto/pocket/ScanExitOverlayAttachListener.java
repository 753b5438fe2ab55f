/*
 * Waits for the web view to attach to a window, then unregisters itself and runs the attacher.
 * Detach events are ignored.
 */
package ai.elvoto.pocket;

import android.view.View;

public final class ScanExitOverlayAttachListener implements View.OnAttachStateChangeListener {
    public final RustWebView webView;
    public final ScanExitOverlayAttacher attach;

    public ScanExitOverlayAttachListener (RustWebView webView, ScanExitOverlayAttacher attach) {
        this.webView = webView;
        this.attach = attach;
    }

    @Override
    public void onViewAttachedToWindow (View view) {
        // Removing itself before invoking means any later reattachment of the web view does not
        // run the attacher again.
        webView.removeOnAttachStateChangeListener(this);
        attach.invoke();
    }

    @Override
    public void onViewDetachedFromWindow (View view) {}
}
