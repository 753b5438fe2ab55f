package pending;

import android.os.Handler;

import host.HostComponent;

/**
 * Waits for a host component, which it is handed on its executor.
 */
public abstract class PendingCallback {
    /**
     * The handler is set once at construction and never changes.
     */
    public final Handler executor;

    protected PendingCallback (Handler executor) {
        this.executor = executor;
    }

    public abstract void onComponent (HostComponent component);
}
