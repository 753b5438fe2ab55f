package camera;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import completion.Completer;

public final class ResultCheck {
    public final long updateId;
    public final Completer completer;

    public ResultCheck (long updateId, Completer completer) {
        this.updateId = updateId;
        this.completer = completer;
    }

    /**
     * A result whose request is tagged with an update id at or past this one matches, and
     * completes the completer.
     */
    public boolean matches (TotalCaptureResult result) {
        CaptureRequest request = result.getRequest();
        // A request with no tag, or with a tag that is not a Long, never matches.
        Object tag = request == null ? null : request.getTag();
        // At or past, so a later update's result also settles an earlier wait: tag 7 matches id 5.
        if (tag instanceof Long && (Long) tag >= updateId) {
            completer.set(result);
            return true;
        }
        return false;
    }
}
