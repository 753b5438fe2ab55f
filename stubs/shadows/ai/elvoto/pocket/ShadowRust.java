/*
 * Stand-in for the native core's Rust.ipc: logs each call and keeps it in calls (a test clears them), as
 * (webViewId, url, message). It does not answer for the core.
 */
package ai.elvoto.pocket;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Rust.class)
public class ShadowRust {
    public static final List<List<String>> calls = new ArrayList<>();

    @Implementation
    protected static void ipc (String webViewId, String url, String message) {
        Log.i("NativeCore", "ipc " + webViewId + " " + url + " " + message);
        calls.add(Arrays.asList(webViewId, url, message));
    }
}
