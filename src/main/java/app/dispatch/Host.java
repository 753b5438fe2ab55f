/*
 * Gives each host one event dispatcher, which hands every event to its listeners in the order they
 * were added.
 */
package app.dispatch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class Host {
    private final Dispatcher dispatcher = new Dispatcher();

    public final Dispatcher dispatcher () {
        return dispatcher;
    }

    public static final class Dispatcher {
        /**
         * The copy-on-write list lets listeners be added during a dispatch. The running loop keeps
         * its snapshot, so a listener added mid-dispatch misses that event.
         */
        private final List<Consumer<HostEvent>> listeners = new CopyOnWriteArrayList<>();

        public void addListener (Consumer<HostEvent> listener) {
            listeners.add(listener);
        }

        /**
         * Hands the event to each listener added.
         */
        public void dispatch (HostEvent event) {
            for (Consumer<HostEvent> listener : listeners) {
                listener.accept(event);
            }
        }
    }
}
