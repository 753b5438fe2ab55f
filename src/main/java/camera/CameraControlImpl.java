/*
 * Hands out increasing session update ids, and holds the result listener and the registered
 * callbacks with their executors.
 */
package camera;

import android.util.ArrayMap;

import java.util.HashSet;
import java.util.concurrent.Executor;

public class CameraControlImpl {
    private long updateId;
    public final ResultListener resultListener = new ResultListener();
    public final CallbackRegistry callbackRegistry = new CallbackRegistry();

    /**
     * Synchronized so that concurrent callers each get a distinct id. The first call returns 1,
     * because the counter starts at 0 and is incremented before it is returned.
     */
    public synchronized long nextUpdateId () {
        return ++updateId;
    }

    public static final class CallbackRegistry {
        public final HashSet<Object> callbacks = new HashSet<>();
        public final ArrayMap<Object, Executor> callbackExecutors = new ArrayMap<>();
    }
}
