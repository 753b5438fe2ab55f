package camera;

import java.util.HashSet;

/**
 * Keeps the checks that wait for a capture result.
 */
public final class ResultListener {
    /**
     * A HashSet, so each check is kept once and in no order.
     */
    public final HashSet<ResultCheck> pendingChecks = new HashSet<>();
}
