/*
 * Looks up camcorder profiles, and checks whether they exist, by camera id and quality.
 */
package camera;

import android.media.CamcorderProfile;

public interface CamcorderProfiles {
    CamcorderProfile getCamcorderProfile (int cameraId, int quality);

    boolean hasCamcorderProfile (int cameraId, int quality);
}
