/*
 * Is told of each state change through a StateEvent.
 */
package app.dispatch;

public interface StateListener {
    void onStateChanged (StateEvent event);
}
