// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.sdk.ListenersWrapper): the listeners wrapper IronSourceObject.listenersWrapper that relays ad-unit results.
package com.ironsource.mediationsdk.sdk;

import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class ListenersWrapper {
    public InterstitialListener interstitialListener;

    /** Rewarded-video availability. */
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        // Only logged here; the SDK notifies the app's listener.
        Log.i("IronSource", "onRewardedVideoAvailabilityChanged(" + available + ")");
    }

    /** Offerwall availability. */
    public void onOfferwallAvailable(boolean available, IronSourceError error) {
        Log.i("IronSource", "onOfferwallAvailable(" + available + ", " + error + ")");
    }

    /** Interstitial show failure. */
    public void onInterstitialAdShowFailed(IronSourceError error) {
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdShowFailed(error);
        }
    }
}
