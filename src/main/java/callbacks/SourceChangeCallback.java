package callbacks;

import androidx.lifecycle.Observer;

/**
 * Sets the mediator's value to each value it gets.
 */
public final class SourceChangeCallback implements Observer<Object> {
    public final int kind;
    public final MediatorData mediator;

    public SourceChangeCallback (int kind, MediatorData mediator) {
        this.kind = kind;
        this.mediator = mediator;
    }

    @Override
    public void onChanged (Object value) {
        // setValue requires the main thread, so the source must deliver there.
        mediator.setValue(value);
    }
}
