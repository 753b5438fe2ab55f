package app.dispatch;

import androidx.lifecycle.D_2;

/**
 * Hands each value it observes to its callback.
 */
public final class ObserverAdapter implements D_2 {
    public final int kind;
    public final D_2 callback;

    public ObserverAdapter (int kind, D_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onChanged (Object value) {
        callback.onChanged(value);
    }
}
