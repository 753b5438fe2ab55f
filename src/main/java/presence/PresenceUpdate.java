/*
 * Carries the collection of items in a presence update.
 */
package presence;

import java.util.Collection;

public final class PresenceUpdate {
    public final Collection<?> items;

    public PresenceUpdate (Collection<?> items) {
        this.items = items;
    }
}
