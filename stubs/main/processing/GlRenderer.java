/*
 * Stand-in for the GL renderer: no GL runs here; it keeps what it is given.
 */
package processing;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public class GlRenderer {
    public boolean initialized;
    public Thread glThread;
    public int textureName;
    public final List<Surface> outputSurfaces = new ArrayList<>();

    public void registerOutputSurface (Surface surface) {
        outputSurfaces.add(surface);
    }
}
