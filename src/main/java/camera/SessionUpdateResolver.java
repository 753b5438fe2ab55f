package camera;

import completion.Completer;
import support.FutureAdapter;

/**
 * Completes once a capture result shows the session update with this id.
 */
public final class SessionUpdateResolver implements FutureAdapter.Resolver {
    public final CameraControlImpl control;
    public final long updateId;

    public SessionUpdateResolver (CameraControlImpl control, long updateId) {
        this.control = control;
        this.updateId = updateId;
    }

    @Override
    public void attach (Completer completer) {
        // The completer completes only when a matching result arrives, e.g. id 5 by a result
        // tagged 5 or later.
        control.resultListener.pendingChecks.add(new ResultCheck(updateId, completer));
    }
}
