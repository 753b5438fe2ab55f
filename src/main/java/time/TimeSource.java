/*
 * An interface with one method that returns the current time in milliseconds.
 */
package time;

public interface TimeSource {
    long currentTimeMillis ();
}
