/*
 * Stand-in for the two-input GL renderer: no GL runs here; it keeps what it is given.
 */
package dualprocessing;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public class DualGlRenderer {
    public boolean ready;
    public Thread renderThread;
    public int previewTextureName;
    public int secondaryTextureName;
    public final List<Surface> outputSurfaces = new ArrayList<>();

    public void addOutputSurface (Surface surface) {
        outputSurfaces.add(surface);
    }
}
