/*
 * Builds log tags under a fixed prefix: no parts gives "Tauri", and ("a", "b") gives "Tauri/a/b".
 */
package ai.elvoto.pocket;

import android.text.TextUtils;

public final class Logger {

    public static final class Companion {

        public static String buildTag (String... parts) {
            if (parts.length == 0) {
                return "Tauri";
            } else {
                return "Tauri/" + TextUtils.join("/", parts);
            }
        }
    }
}
