/*
 * Holds a surface's closed flag and use count under a lock, a termination future, and counters of
 * total and used surfaces shared by all instances.
 */
package app.dispatch;

import android.util.Log;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

public class DeferrableSurface {
    public static final AtomicInteger totalCount = new AtomicInteger();
    public static final AtomicInteger usedCount = new AtomicInteger();

    public final Object lock = new Object();
    public final CompletableFuture<Object> terminationFuture = new CompletableFuture<>();
    public boolean closed;
    public int useCount;

    public void logCounts (int total, String message, int used) {
        // Note the argument order: total, message, used. For example, (3, "closed", 1) logs
        // "closed [total_surfaces=3, used_surfaces=1]" followed by this object in parentheses.
        Log.d("DeferrableSurface", message + " [total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + ")");
    }
}
