/*
 * Fans a camera list, or the error that replaced it, out to every registered observer. Observers
 * are kept as BiConsumers of list and error.
 */
package sources;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public final class PresenceSource {
    public final Object delegate;
    /**
     * A copy-on-write list makes publish iterate over a snapshot, so observers added or removed
     * during a publish do not change the current pass.
     */
    public final List<BiConsumer<List<?>, Throwable>> observers = new CopyOnWriteArrayList<>();

    public PresenceSource (Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Hands the list, or the error, to each observer.
     */
    public void publish (List<?> items, Throwable error) {
        for (BiConsumer<List<?>, Throwable> observer : observers) {
            observer.accept(items, error);
        }
    }
}
