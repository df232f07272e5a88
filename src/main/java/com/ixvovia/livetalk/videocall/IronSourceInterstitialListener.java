package com.ixvovia.livetalk.videocall;

import android.util.Log;

import c.h.d.InterstitialListener;
import c.h.d.s2.c_2;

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
    public void onInterstitialAdLoadFailed(c_2 error) {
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
    public void onInterstitialAdShowFailed(c_2 error) {
        Log.d("IronSource", "onInterstitialAdShowFailed " + error);
    }
}
