// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.CallbackThrottler): the callback relay that reports interstitial load failures.
package com.ironsource.mediationsdk;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class CallbackThrottler {
    private static final CallbackThrottler instance = new CallbackThrottler();

    public InterstitialListener c_4;

    public static CallbackThrottler a() {
        return instance;
    }

    /** Reports a load failure to the listener set at delivery time, posted to the main looper. */
    public void d(final IronSourceError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (c_4 != null) {
                    c_4.onInterstitialAdLoadFailed(error);
                }
            }
        });
    }
}
