/*
 * Uses the Audience Network interstitial of LocalVideoActivity as the exit step. Dismissing the ad
 * calls stopVideoAndFinish and then loads interstitialAd again; no other callback acts.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.ixvovia.livetalk.videocall.LocalVideoActivity;

public class LocalVideoInterstitialListener implements InterstitialAdListener {
    public final LocalVideoActivity activity;

    public LocalVideoInterstitialListener(LocalVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        
    }

    @Override
    public void onAdLoaded(Ad ad) {
        
    }

    @Override
    public void onAdClicked(Ad ad) {
        
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Leaving happens only on dismissal, so if the ad errors or is never shown, this listener
        // does not end the video.
        activity.stopVideoAndFinish();
        activity.interstitialAd.loadAd();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        
    }
}
