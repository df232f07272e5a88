// Stand-in for the OneSignal SDK's OneSignal class: log levels and the init builder; no network.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {
    public enum LOG_LEVEL {
        NONE, VERBOSE
    }

    public enum OSInFocusDisplayOption {
        Notification
    }

    static LOG_LEVEL logLevel = LOG_LEVEL.NONE;

    /** Sets the logcat level and the in-app alert level; there are no in-app alerts here. */
    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLogLevel) {
        OneSignal.logLevel = logLevel;
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        final Context context;
        OSInFocusDisplayOption inFocusDisplaying;
        boolean unsubscribeWhenNotificationsAreDisabled;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            inFocusDisplaying = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        /** Only logs the settings, as there is no push service here. */
        public void init() {
            if (logLevel == LOG_LEVEL.VERBOSE) {
                Log.v("OneSignal", "init for " + context.getPackageName() + ": inFocusDisplaying="
                        + inFocusDisplaying + ", unsubscribeWhenNotificationsAreDisabled="
                        + unsubscribeWhenNotificationsAreDisabled);
            }
        }
    }
}
