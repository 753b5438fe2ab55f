/*
 * Holds a back-press handler and an enabled flag that BackDispatcher checks. Subclasses supply
 * handleBack, and the dispatcher field is set when the callback is added.
 */
package activity;

public abstract class BackCallback {
    private boolean enabled;
    /**
     * The dispatcher this callback was added to.
     */
    public BackDispatcher dispatcher;

    public BackCallback (boolean enabled) {
        this.enabled = enabled;
    }

    public final void setEnabled (boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled () {
        return enabled;
    }

    public abstract void handleBack ();
}
