// Stand-in for the OneSignal SDK's OneSignal class (shrunk to c.i.f2): log levels and the init builder; no network.
package c.i;

import android.content.Context;
import android.util.Log;

public class f2 {
    /** OneSignal.LOG_LEVEL */
    public enum p {
        NONE, VERBOSE
    }

    /** OneSignal.OSInFocusDisplayOption */
    public enum s {
        Notification
    }

    static p logLevel = p.NONE;

    /** OneSignal.setLogLevel(logcat level, in-app alert level); there are no in-app alerts here. */
    public static void G(p logLevel, p visualLogLevel) {
        f2.logLevel = logLevel;
    }

    /** OneSignal.startInit(context) */
    public static g_2 J(Context context) {
        return new g_2(context);
    }

    /** OneSignal.Builder */
    public static class g_2 {
        final Context context;
        s inFocusDisplaying;
        boolean unsubscribeWhenNotificationsAreDisabled;

        g_2(Context context) {
            this.context = context;
        }

        /** inFocusDisplaying */
        public g_2 a(s displayOption) {
            inFocusDisplaying = displayOption;
            return this;
        }

        /** unsubscribeWhenNotificationsAreDisabled */
        public g_2 c(boolean set) {
            unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        /** init: only logs the settings, as there is no push service here. */
        public void b() {
            if (logLevel == p.VERBOSE) {
                Log.v("OneSignal", "init for " + context.getPackageName() + ": inFocusDisplaying="
                        + inFocusDisplaying + ", unsubscribeWhenNotificationsAreDisabled="
                        + unsubscribeWhenNotificationsAreDisabled);
            }
        }
    }
}
