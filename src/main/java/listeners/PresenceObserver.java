/*
 * Is given the set of items when presence changes.
 */
package listeners;

import java.util.Set;

public interface PresenceObserver {
    void onPresenceChanged (Set<Object> items);
}
