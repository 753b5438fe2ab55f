/*
 * Stand-in for the outside library's observable value that can be asked for its current value.
 */
package androidx.lifecycle;

import app.dispatch.ValueHolder;

public class C_2 extends A_2 {
    /**
     * The current value, or null while none was set.
     */
    public ValueHolder c () {
        return current;
    }
}
