package ai.elvoto.pocket;

import android.webkit.ValueCallback;

import activity.BackCallback;

/**
 * Takes the page's answer to a back press.
 */
public final class BackScriptCallback implements ValueCallback<String> {
    public final BackCallback callback;

    public BackScriptCallback (BackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveValue (String value) {
        // "true" means the page handled back; anything else gets the default back.
        if ("true".equals(value)) {
            return;
        }
        // Disabled around the dispatch so the press skips this callback and goes on to an older
        // one or the fallback.
        callback.setEnabled(false);
        callback.dispatcher.dispatchBack();
        callback.setEnabled(true);
    }
}
