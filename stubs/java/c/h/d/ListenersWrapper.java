// Stand-in for part of the IronSource mediation SDK (unnamed in the callers): the listeners wrapper v0.g that relays ad-unit results.
package c.h.d;

import android.util.Log;

import c.h.d.s2.c_2;

public class ListenersWrapper {
    public InterstitialListener b;

    /** Rewarded-video availability. */
    public void u(boolean available) {
        Log.i("IronSource", "onRewardedVideoAvailabilityChanged(" + available + ")");
    }

    /** Offerwall availability. */
    public void l(boolean available, c_2 error) {
        Log.i("IronSource", "onOfferwallAvailable(" + available + ", " + error + ")");
    }

    /** Interstitial show failure. */
    public void b(c_2 error) {
        if (b != null) {
            b.onInterstitialAdShowFailed(error);
        }
    }
}
