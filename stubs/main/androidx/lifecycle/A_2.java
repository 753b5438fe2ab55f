/*
 * Stand-in for the outside library's observable value: keeps its current value and notifies
 * its observers of each new one.
 */
package androidx.lifecycle;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.dispatch.ValueHolder;

public class A_2 {
    protected final Set<D_2> observers = new CopyOnWriteArraySet<>();
    /**
     * The current value; null while none was set.
     */
    protected ValueHolder current;

    /**
     * Starts notifying the observer.
     */
    public void d (D_2 observer) {
        observers.add(observer);
    }

    /**
     * Stops notifying the observer.
     */
    public void detach (D_2 observer) {
        observers.remove(observer);
    }

    public void setValue (Object value) {
        current = new ValueHolder(value);
        for (D_2 observer : observers) {
            observer.onChanged(value);
        }
    }
}
