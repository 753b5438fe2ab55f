/*
 * A WebView that carries a fixed id string. loadUrlMainThread does not load the URL directly; it
 * posts a task to the view's message queue.
 */
package ai.elvoto.pocket;

import android.content.Context;
import android.webkit.WebView;

import app.dispatch.MultiTaskRunnable;

public class RustWebView extends WebView {
    private final String webViewId;

    public RustWebView (Context context, String webViewId) {
        super(context);
        this.webViewId = webViewId;
    }

    public final String getWebViewId () {
        return webViewId;
    }

    public final void loadUrlMainThread (String url) {
        // A MultiTaskRunnable of kind 16 receives this view and the URL, and runs when the view's
        // queue reaches it.
        post(new MultiTaskRunnable(16, this, url));
    }
}
