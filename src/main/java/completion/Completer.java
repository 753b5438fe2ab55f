package completion;

import java.util.concurrent.CompletableFuture;

/**
 * Completes its future with a value or a failure.
 */
public final class Completer {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean set (Object value) {
        // Only the first completion counts; later calls return false and change nothing.
        return future.complete(value);
    }

    public boolean setException (Throwable error) {
        return future.completeExceptionally(error);
    }
}
