/*
 * Stand-in for the outside library's observer of a value.
 */
package androidx.lifecycle;

public interface D_2 {
    void onChanged (Object value);
}
