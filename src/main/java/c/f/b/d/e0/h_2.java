package c.f.b.d.e0;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A short wait dialog the screens show while an interstitial is about to open.
 */
public class h_2 {

    public static ProgressDialog waitDialog;

    /**
     * Shows the wait dialog over the activity; l0 dismisses it once the ad is shown.
     */
    public static void r1(Activity activity) {
        l0(activity);
        waitDialog = ProgressDialog.show(activity, null, "Loading Ad...", true, false);
    }

    public static void l0(Activity activity) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
    }
}
