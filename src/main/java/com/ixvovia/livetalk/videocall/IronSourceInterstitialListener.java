/*
 * IronSource interstitial callbacks that only write a debug line under the "IronSource" tag. None
 * of them loads, shows or tracks an ad, and none touches the activity.
 */
package com.ixvovia.livetalk.videocall;

import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * IronSource interstitial callbacks of the home screen; they only log.
 */
public class IronSourceInterstitialListener implements InterstitialListener {
    public final VideoCallMain_Activity activity;

    public IronSourceInterstitialListener(VideoCallMain_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialAdReady() {
        Log.d("IronSource", "onInterstitialAdReady");
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        // The error is appended through its string form, so the log shows whatever IronSourceError
        // prints.
        Log.d("IronSource", "onInterstitialAdLoadFailed " + error);
    }

    @Override
    public void onInterstitialAdOpened() {
        Log.d("IronSource", "onInterstitialAdOpened");
    }

    @Override
    public void onInterstitialAdClosed() {
        Log.d("IronSource", "onInterstitialAdClosed");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        // Show failures are only logged here, so nothing retries the show or moves on from this
        // callback.
        Log.d("IronSource", "onInterstitialAdShowFailed " + error);
    }
}
