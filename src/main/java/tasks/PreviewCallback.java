/*
 * Holds the target object for a preview callback; kind 14 in the tests passes a preview view here.
 */
package tasks;

public final class PreviewCallback {
    public final Object target;

    public PreviewCallback (Object target) {
        this.target = target;
    }
}
