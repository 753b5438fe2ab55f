package callbacks;

import androidx.lifecycle.A_2;
import androidx.lifecycle.D_2;

import structures.EntryList;

/**
 * An observable value that takes its values from the sources added to it.
 */
public class MediatorData extends A_2 {
    public final EntryList sources = new EntryList();
    public int activeCount;

    @Override
    public void d (D_2 observer) {
        super.d(observer);
        activeCount++;
    }

    @Override
    public void detach (D_2 observer) {
        super.detach(observer);
        activeCount--;
    }
}
