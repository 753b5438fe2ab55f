/*
 * Stand-in for the native core's side of MainActivity.completePocketBiometric: logs each report
 * and keeps it in reports (a test clears them), as (requestId, status, message). It does not answer for the core.
 */
package ai.elvoto.pocket;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(MainActivity.class)
public class ShadowMainActivity extends ShadowActivity {
    public static final List<List<Object>> reports = new ArrayList<>();

    @Implementation
    protected void completePocketBiometric (long requestId, String status, String message) {
        Log.i("NativeCore", "completePocketBiometric " + requestId + " " + status + " " + message);
        reports.add(Arrays.asList(requestId, status, message));
    }
}
