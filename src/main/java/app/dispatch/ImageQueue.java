/*
 * A queue whose one declared operation is shutdown.
 */
package app.dispatch;

public interface ImageQueue {
    void shutdown ();
}
