package ai.elvoto.pocket;

import android.app.Activity;
import android.os.Bundle;

import activity.BackDispatcher;

public abstract class TauriActivity extends Activity {
    // Back presses that no callback takes get the platform's default back, which finishes the activity.
    private final BackDispatcher backDispatcher = new BackDispatcher(() -> super.onBackPressed());

    @Override
    protected void onCreate (Bundle bundle) {
        // super.onCreate must run first, as the platform requires.
        super.onCreate(bundle);
        RustWebViewClient client = new RustWebViewClient();
        RustWebView webView = new RustWebView(this, "main");
        // JavaScript must be on before the page loads, or no page script or ipc call runs.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(client);
        // Exposed to pages as "ipc"; added before the first load so that page sees it.
        webView.addJavascriptInterface(new Ipc(webView, client), "ipc");
        setContentView(webView);
        // Subclasses get the view after it is set as content, before the start page loads.
        onWebViewCreated(webView);
        // The start page comes from the origin that the native core serves pages from.
        webView.loadUrlMainThread("http://tauri.localhost/");
    }

    public final BackDispatcher getBackDispatcher () {
        return backDispatcher;
    }

    @Override
    public void onBackPressed () {
        backDispatcher.dispatchBack();
    }

    public void onWebViewCreated (RustWebView webView) {}
}
