/*
 * Links callback-style code to a future. getFuture makes a Completer and lets the resolver attach
 * to it before anything is returned. It then returns the future held by that same completer.
 */
package support;

import java.util.concurrent.CompletableFuture;

import completion.Completer;

public final class FutureAdapter {
    public interface Resolver {
        void attach (Completer completer);
    }

    /**
     * A new future, whose completer the resolver gets.
     */
    public static CompletableFuture<Object> getFuture (Resolver resolver) {
        Completer completer = new Completer();
        resolver.attach(completer);
        return completer.future;
    }
}
