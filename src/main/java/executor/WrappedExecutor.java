/*
 * Adapts an ExecutorService to the plain Executor interface by passing each task straight to the
 * service's execute method.
 */
package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class WrappedExecutor implements Executor {
    public final ExecutorService service;

    public WrappedExecutor (ExecutorService service) {
        this.service = service;
    }

    @Override
    public void execute (Runnable task) {
        service.execute(task);
    }
}
