// Stand-in for the Audience Network SDK's AudienceNetworkAds: SDK start-up, plus the switch that lets a test make its loads fill.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    /** Off (the default): every Audience Network load fails with "No fill". Only a test turns it on. */
    public static boolean testFill = false;

    /**
     * This stub only logs; the SDK's initialize starts the SDK.
     */
    public static void initialize(Context context) {
        Log.d("AudienceNetworkAds", "Initialized for " + context.getPackageName());
    }
}
