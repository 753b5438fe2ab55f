/*
 * Receives values of any type through onValue.
 */
package app.dispatch;

public interface ValueObserver {
    void onValue (Object value);
}
