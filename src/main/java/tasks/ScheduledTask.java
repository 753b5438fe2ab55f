/*
 * A task with a single run method; kind 7 runs it and counts down a latch.
 */
package tasks;

public interface ScheduledTask {
    void run ();
}
