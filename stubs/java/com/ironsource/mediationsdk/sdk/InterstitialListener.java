// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.sdk.InterstitialListener): the interstitial listener interface (type of ListenersWrapper.interstitialListener, InterstitialListenerHolder.listener, CallbackThrottler.interstitialListener).
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface InterstitialListener {
    void onInterstitialAdReady();

    void onInterstitialAdLoadFailed(IronSourceError error);

    void onInterstitialAdOpened();

    void onInterstitialAdClosed();

    void onInterstitialAdShowFailed(IronSourceError error);
}
