// Stand-in for part of the IronSource mediation SDK (unnamed in the callers): the interstitial listener interface (type of v0.g.b, h0.a, q.c_4).
package c.h.d;

import c.h.d.s2.c_2;

public interface InterstitialListener {
    void onInterstitialAdReady();

    void onInterstitialAdLoadFailed(c_2 error);

    void onInterstitialAdOpened();

    void onInterstitialAdClosed();

    void onInterstitialAdShowFailed(c_2 error);
}
