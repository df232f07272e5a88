package app.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A short wait dialog the screens show while an interstitial is about to open.
 */
public class AdWaitDialog {

    public static ProgressDialog waitDialog;

    /**
     * Shows the wait dialog over the activity; dismiss removes it once the ad is shown.
     */
    public static void show(Activity activity) {
        // Any earlier dialog is closed first, so only one is tracked at a time.
        dismiss(activity);
        // Not cancelable, so only dismiss() closes it.
        waitDialog = ProgressDialog.show(activity, null, "Loading Ad...", true, false);
    }

    /**
     * Safe to call when no dialog is shown. The field is always cleared.
     */
    public static void dismiss(Activity activity) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
    }
}
