/*
 * Bridges page JavaScript to the native core by forwarding each posted message with the web view
 * id and current URL.
 */
package ai.elvoto.pocket;

import android.webkit.JavascriptInterface;

public final class Ipc  {
    public final RustWebView webView;
    public final RustWebViewClient webViewClient;

    public Ipc (RustWebView webView, RustWebViewClient webViewClient) {
        this.webView = webView;
        this.webViewClient = webViewClient;
    }

    @JavascriptInterface
    public final void postMessage (String message) {
        // Null messages are dropped.
        if (message != null) {
            Rust.ipc(this.webView.getWebViewId(), this.webViewClient.currentUrl, message);
        }
    }
}
