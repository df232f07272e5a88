// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.sdk.ListenersWrapper): the listeners wrapper IronSourceObject.g that relays ad-unit results.
package com.ironsource.mediationsdk.sdk;

import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class ListenersWrapper {
    public InterstitialListener b;

    /** Rewarded-video availability. */
    public void u(boolean available) {
        Log.i("IronSource", "onRewardedVideoAvailabilityChanged(" + available + ")");
    }

    /** Offerwall availability. */
    public void l(boolean available, IronSourceError error) {
        Log.i("IronSource", "onOfferwallAvailable(" + available + ", " + error + ")");
    }

    /** Interstitial show failure. */
    public void b(IronSourceError error) {
        if (b != null) {
            b.onInterstitialAdShowFailed(error);
        }
    }
}
