/*
 * Runs tasks one at a time on the wrapped executor. execute wraps each task in a kind-20
 * MultiTaskRunnable that holds this queue, then queues the wrapper. A wrapper is handed on only
 * when nothing is active. scheduleNext moves the next wrapper into active. Both methods lock the
 * queue, because they share tasks and active.
 */
package queue;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.dispatch.MultiTaskRunnable;

/**
 * Runs its tasks one after another on the executor it wraps.
 */
public final class TaskQueue implements Executor {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public TaskQueue (Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute (Runnable task) {
        tasks.add(new MultiTaskRunnable(20, this, task));
        // active stays set until scheduleNext polls an empty queue, so later calls to execute only
        // queue their task.
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext () {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
