/*
 * Keeps VideoCallMain_Activity's interstitialAd stocked by reloading it after each dismissal.
 * Every other callback is empty, so a failed load is not retried here.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.ixvovia.livetalk.videocall.VideoCallMain_Activity;

public class MainInterstitialAdListener implements InterstitialAdListener {
    public final VideoCallMain_Activity activity;

    public MainInterstitialAdListener(VideoCallMain_Activity activity){
        this.activity = activity;
    }

    public void onAdLoaded(Ad ad){

    }

    public void onError(Ad ad, AdError error){
    }

    public void onInterstitialDismissed(Ad ad){
        // Starts the next load as soon as the current ad closes.
        this.activity.interstitialAd.loadAd();
    }

    public void onInterstitialDisplayed(Ad ad){

    }

    public void onLoggingImpression(Ad ad){

    }

    public void onAdClicked(Ad ad){

    }

}
