package ai.elvoto.pocket;

import android.view.View;
import android.view.ViewGroup;

public final class ScanExitOverlay {
    public final MainActivity activity;
    public View overlayView;

    public ScanExitOverlay (MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Removes the overlay and hands a back press on, so the page's __pocketBack ends the scan.
     */
    public final void cancel () {
        // Detaches only when the view has a parent group, so a second cancel only dispatches back
        // again.
        if (overlayView != null && overlayView.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlayView.getParent()).removeView(overlayView);
        }
        overlayView = null;
        // Goes through the dispatcher, so an enabled callback gets it before the fallback.
        activity.getBackDispatcher().dispatchBack();
    }
}
