/*
 * Renderer guards. checkInitialized throws when the initialized state differs from the expected
 * one, and checkGlThread throws when called off the given thread.
 */
package checks;

public final class GlChecks {
    public static void checkInitialized (boolean actual, boolean expected) {
        if (actual != expected) {
            // The message depends on expected: true means an uninitialized renderer was used, and
            // false means a second initialization.
            throw new IllegalStateException(expected ? "The renderer is not initialized." : "The renderer is already initialized.");
        }
    }

    public static void checkGlThread (Thread glThread) {
        if (Thread.currentThread() != glThread) {
            throw new IllegalStateException("Not on the GL thread.");
        }
    }
}
