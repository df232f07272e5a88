/*
 * Interstitial listener for the video call screen. Its only acting callback is dismissal, which
 * marks the hang-up as the user's, ends the call and reloads interstitialAd.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.ixvovia.livetalk.videocall.LiveVideoCallActivity;

public class LiveInterstitialAdListener implements InterstitialAdListener {
    public final LiveVideoCallActivity activity;

    public LiveInterstitialAdListener(LiveVideoCallActivity activity){
        this.activity = activity;
    }

    public void onAdLoaded(Ad ad){

    }

    public void onError(Ad ad, AdError error){
    }

    public void onInterstitialDismissed(Ad ad){
        // Set before endCall so the flag is already true while the call ends.
        activity.userHangUp = true;
        activity.endCall();
        activity.interstitialAd.loadAd();
    }

    public void onInterstitialDisplayed(Ad ad){

    }

    public void onLoggingImpression(Ad ad){

    }

    public void onAdClicked(Ad ad){

    }

}
