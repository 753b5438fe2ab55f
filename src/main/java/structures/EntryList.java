package structures;

/**
 * LinkedEntry entries in the order they were added.
 */
public final class EntryList {
    public LinkedEntry head;
    public LinkedEntry tail;
    public int count;

    /**
     * Returns the first match from head, or null when there is none. Entry keys must be non-null,
     * because equals is called on them.
     */
    public LinkedEntry findEntry (Object key) {
        for (LinkedEntry entry = head; entry != null; entry = entry.next) {
            if (entry.key.equals(key)) {
                return entry;
            }
        }
        return null;
    }
}
