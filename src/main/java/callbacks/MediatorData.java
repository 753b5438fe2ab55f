package callbacks;

import androidx.lifecycle.MutableLiveData;

import structures.EntryList;

/**
 * An observable value that takes its values from the sources added to it.
 */
public class MediatorData extends MutableLiveData<Object> {
    /**
     * One entry per source added, held in an EntryList.
     */
    public final EntryList sources = new EntryList();
}
