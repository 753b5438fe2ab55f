/*
 * Wraps a LiveData observer together with an int kind. onChanged forwards every value whatever the
 * kind is.
 */
package app.dispatch;

import androidx.lifecycle.Observer;

/**
 * Hands each value it observes to its callback.
 */
public final class ObserverAdapter implements Observer<Object> {
    public final int kind;
    public final Observer<Object> callback;

    public ObserverAdapter (int kind, Observer<Object> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onChanged (Object value) {
        callback.onChanged(value);
    }
}
