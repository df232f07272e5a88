/*
 * Ends the splash step behind an AdMob interstitial. When the ad is closed, Start_Activity is
 * started, Splash_Activity.finishSplashAfterAd is called with the activity, and a new interstitial
 * is requested if the current one is not loaded. The failure, open and load callbacks add nothing
 * to the base class.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.ixvovia.livetalk.videocall.Splash_Activity;
import com.ixvovia.livetalk.videocall.Start_Activity;

public class SplashAdListener extends AdListener {
    public final Splash_Activity activity;

    public SplashAdListener(Splash_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(activity, Start_Activity.class);
        activity.startActivity(intent);
        Splash_Activity.finishSplashAfterAd(activity);

        // Request the next interstitial if none is ready
        if (activity.interstitialAd != null && !activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public void onAdOpened() {
        
    }

    @Override
    public void onAdLoaded() {
        
    }
}
