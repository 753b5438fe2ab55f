package compat;

import android.content.Context;
import android.os.Process;

public final class PermissionChecks {
    /**
     * The platform's check for this process: 0 when granted, -1 when denied.
     */
    public static int check (Context context, String permission) {
        // Checks this process's own pid and uid, not a caller's.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
