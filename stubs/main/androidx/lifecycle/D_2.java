package androidx.lifecycle;

/**
 * Stand-in for the outside library's observer of a value.
 */
public interface D_2 {
    void onChanged (Object value);
}
