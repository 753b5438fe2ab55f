package dualprocessing;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import processing.SurfaceOutput;

/**
 * The two-input processor: a preview input and a secondary input, drawn together by the dual
 * GL renderer.
 */
public class DualSurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Executor and handler are fixed at construction, as is the dual renderer.
     */
    public final Executor executor;
    public final Handler handler;
    public final DualGlRenderer dualRenderer;
    /**
     * Keyed by output, so each output has at most one surface.
     */
    public final Map<SurfaceOutput, Surface> outputs = new HashMap<>();
    public int inputCount;
    /**
     * Both input textures start null.
     */
    public SurfaceTexture previewTexture;
    public SurfaceTexture secondaryTexture;

    public DualSurfaceProcessor (Executor executor, Handler handler, DualGlRenderer dualRenderer) {
        this.executor = executor;
        this.handler = handler;
        this.dualRenderer = dualRenderer;
    }

    @Override
    public void onFrameAvailable (SurfaceTexture texture) {
        // The frame is drawn by the dual GL renderer.
    }
}
