/*
 * State for releasing cameras: a lock object, the cameras being released, and the completer and
 * future for deinitialisation.
 */
package app.dispatch;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Future;

import completion.Completer;

public class CameraRegistry {
    public final Object lock = new Object();
    public final Set<CameraHandle> releasingCameras = new HashSet<>();
    public Completer deinitCompleter;
    /**
     * The future that deinitCompleter completes.
     */
    public Future<Object> deinitFuture;
}
