package callbacks;

import androidx.lifecycle.A_2;

import structures.EntryList;

/**
 * An observable value that takes its values from the sources added to it.
 */
public class MediatorData extends A_2 {
    public final EntryList sources = new EntryList();

    /**
     * How many observers it notifies.
     */
    public int getActiveCount () {
        return observers.size();
    }
}
