/*
 * Stand-in for the outside library's source of a mediator: forwards the source's values to its
 * observer b.
 */
package androidx.lifecycle;

public class B_2 implements D_2 {
    public final A_2 a;
    public final D_2 b;

    public B_2 (A_2 a, D_2 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onChanged (Object value) {
        b.onChanged(value);
    }
}
