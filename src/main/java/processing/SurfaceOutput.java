/*
 * Supplies its Surface, given an executor and an output callback.
 */
package processing;

import android.view.Surface;

import java.util.concurrent.Executor;

import outputs.SurfaceOutputCallback;

public interface SurfaceOutput {
    Surface getSurface (Executor executor, SurfaceOutputCallback callback);
}
