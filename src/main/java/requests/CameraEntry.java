/*
 * Pairs a list of camera ids with an untyped details object; toString shows only the ids, for
 * example CameraEntry[0].
 */
package requests;

import java.util.List;

public final class CameraEntry {
    public final List<String> cameraIds;
    public final Object details;

    public CameraEntry (List<String> cameraIds, Object details) {
        this.cameraIds = cameraIds;
        this.details = details;
    }

    @Override
    public String toString () {
        return "CameraEntry" + cameraIds;
    }
}
