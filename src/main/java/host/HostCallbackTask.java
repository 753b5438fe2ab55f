/*
 * A Runnable that, when run, hands the stored HostComponent to the PendingCallback's onComponent,
 * on whichever thread runs it.
 */
package host;

import pending.PendingCallback;

public final class HostCallbackTask implements Runnable {
    public final HostComponent component;
    public final PendingCallback pending;

    public HostCallbackTask (HostComponent component, PendingCallback pending) {
        this.component = component;
        this.pending = pending;
    }

    @Override
    public void run () {
        pending.onComponent(component);
    }
}
