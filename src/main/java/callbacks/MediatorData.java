package callbacks;

import androidx.lifecycle.MutableLiveData;

import structures.EntryList;

/**
 * An observable value that takes its values from the sources added to it.
 */
public class MediatorData extends MutableLiveData<Object> {
    public final EntryList sources = new EntryList();

    /**
     * 1 while it has active observers, else 0.
     */
    public int getActiveCount () {
        return hasActiveObservers() ? 1 : 0;
    }
}
