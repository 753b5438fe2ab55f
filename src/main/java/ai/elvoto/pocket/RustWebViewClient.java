/*
 * Records the URL of each page that starts loading in currentUrl, then passes on to the default
 * handling.
 */
package ai.elvoto.pocket;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RustWebViewClient extends WebViewClient {
    public String currentUrl;

    @Override
    public void onPageStarted (WebView view, String url, Bitmap favicon) {
        currentUrl = url;
        super.onPageStarted(view, url, favicon);
    }
}
