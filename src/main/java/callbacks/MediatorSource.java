package callbacks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * A source of a MediatorData: forwards the source's values to its observer.
 */
public class MediatorSource implements Observer<Object> {
    /**
     * The observable whose values are watched.
     */
    public final LiveData<?> source;
    public final Observer<Object> observer;

    public MediatorSource (LiveData<?> source, Observer<Object> observer) {
        this.source = source;
        this.observer = observer;
    }

    @Override
    public void onChanged (Object value) {
        observer.onChanged(value);
    }
}
