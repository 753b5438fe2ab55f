package callbacks;

import androidx.lifecycle.D_2;

/**
 * Sets the mediator's value to each value it gets.
 */
public final class SourceChangeCallback implements D_2 {
    public final int kind;
    public final MediatorData mediator;

    public SourceChangeCallback (int kind, MediatorData mediator) {
        this.kind = kind;
        this.mediator = mediator;
    }

    @Override
    public void onChanged (Object value) {
        mediator.setValue(value);
    }
}
