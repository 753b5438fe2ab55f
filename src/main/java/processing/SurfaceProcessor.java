package processing;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Feeds camera frames from its input surfaces to the GL renderer, which draws them on the
 * output surfaces.
 */
public class SurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final Executor glExecutor;
    public final Handler glHandler;
    public final GlRenderer renderer;
    /**
     * A plain HashMap, so use it from one thread only. An output added twice keeps only its latest
     * surface.
     */
    public final Map<SurfaceOutput, Surface> outputSurfaces = new HashMap<>();
    /**
     * Public and unguarded; whoever updates it sets what it means.
     */
    public int inputSurfaceCount;

    public SurfaceProcessor (Executor glExecutor, Handler glHandler, GlRenderer renderer) {
        this.glExecutor = glExecutor;
        this.glHandler = glHandler;
        this.renderer = renderer;
    }

    @Override
    public void onFrameAvailable (SurfaceTexture texture) {
        // The frame is drawn by the GL renderer.
    }
}
