package futures;

import java.util.concurrent.CompletableFuture;

import completion.Completer;

public final class FutureChain {
    /**
     * Completes the completer as the future completes, with its value or its failure.
     */
    public static void forward (CompletableFuture<Object> future, Completer completer) {
        // Runs on success or failure; a failure may arrive wrapped in a CompletionException.
        future.whenComplete((value, error) -> {
            if (error != null) {
                completer.setException(error);
            } else {
                completer.set(value);
            }
        });
    }
}
