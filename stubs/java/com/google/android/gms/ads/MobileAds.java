// Stand-in for the AdMob SDK's MobileAds: SDK start-up, plus the switch that lets a test make AdMob loads fill.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Off (the default): every AdMob load fails with no fill. Only a test turns it on. */
    public static boolean testFill = false;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes at once, unlike the SDK.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
