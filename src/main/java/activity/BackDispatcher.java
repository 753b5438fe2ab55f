/*
 * Routes back presses through a stack of callbacks. addCallback pushes a callback, points it at
 * this dispatcher and removes it again when its owning activity is destroyed. dispatchBack walks
 * the stack from newest to oldest and gives the press to the first enabled callback, or runs the
 * fallback if none is enabled. Both methods work on the same list.
 */
package activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

public final class BackDispatcher {
    private final Runnable fallback;
    private final ArrayList<BackCallback> callbacks = new ArrayList<>();

    public BackDispatcher (Runnable fallback) {
        this.fallback = fallback;
    }

    /**
     * The callback is removed again when its owner is destroyed.
     */
    public void addCallback (final Activity owner, final BackCallback callback) {
        callback.dispatcher = this;
        callbacks.add(callback);
        // One lifecycle listener is registered for each added callback. It sees every activity of
        // the application but acts only for the owner, and unregisters itself after removing the
        // callback.
        owner.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityDestroyed (Activity activity) {
                if (activity == owner) {
                    callbacks.remove(callback);
                    owner.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
            @Override public void onActivityCreated (Activity activity, Bundle bundle) {}
            @Override public void onActivityStarted (Activity activity) {}
            @Override public void onActivityResumed (Activity activity) {}
            @Override public void onActivityPaused (Activity activity) {}
            @Override public void onActivityStopped (Activity activity) {}
            @Override public void onActivitySaveInstanceState (Activity activity, Bundle bundle) {}
        });
    }

    /**
     * The newest enabled callback handles the press; without one the fallback runs.
     */
    public void dispatchBack () {
        // Walking from the end gives the newest callback priority. For example, with [A enabled, B
        // disabled], B is skipped and A handles the press.
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).isEnabled()) {
                callbacks.get(i).handleBack();
                return;
            }
        }
        fallback.run();
    }
}
