/*
 * Returns true only when every listed permission is granted, stopping at the first one that is
 * not; an empty array gives true.
 */
package ai.elvoto.pocket;

import android.content.Context;
import android.content.pm.PackageManager;

import compat.PermissionChecks;

public final class PermissionHelper {
    
    public static boolean hasPermissions (Context context, String[] permissions) {
        for (String permission : permissions) {
            if (PermissionChecks.check(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
