// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.CallbackThrottler): the callback relay that reports interstitial load failures.
package com.ironsource.mediationsdk;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class CallbackThrottler {
    private static final CallbackThrottler instance = new CallbackThrottler();

    public InterstitialListener interstitialListener;

    public static CallbackThrottler getInstance() {
        return instance;
    }

    /** Reports a load failure to the listener set at delivery time, posted to the main looper. */
    public void onInterstitialAdLoadFailed(final IronSourceError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdLoadFailed(error);
                }
            }
        });
    }
}
