package c.f.b.d.e0;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.utils.ContextProvider;

/**
 * Small helpers the screens call around their ads: a short wait dialog shown while an
 * interstitial is about to open, and the IronSource helpers of the home screen.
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

    /**
     * Builds the IronSource error reported when an ad unit cannot load.
     */
    public static IronSourceError k(String message, String adUnit) {
        return new IronSourceError(510, adUnit + " - " + message);
    }

    /**
     * True when the app runs with the Kotlin runtime on its class path.
     */
    public static boolean C0() {
        try {
            Class.forName("kotlin.Unit");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Tells IronSource which activity is in front, before its resume step.
     */
    public static void A1(Activity activity) {
        Log.d("IronSource", "onResume()");
        ContextProvider.getInstance().currentActivity = activity;
    }
}
