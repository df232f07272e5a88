package app.ads;

import app.support.Helpers;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.ixvovia.livetalk.videocall.LiveVideoCall_Activity;

/**
 * When the ad is closed, ends the call and starts loading a new ad unless one is already loaded.
 */
public class InterstitialAdCloseListener extends AdListener {
    public final LiveVideoCall_Activity activity;

    public InterstitialAdCloseListener(LiveVideoCall_Activity activity){ this.activity = activity;}

    public void onAdClosed(){
        // The hang-up flag is set before endCall so the call ends as user-initiated.
        activity.userHangUp = true;
        activity.endCall();
        InterstitialAd interstitialAd = activity.interstitialAd;
        // Skips the reload when the ad is null or already loaded.
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            Helpers.loadInterstitial(activity.interstitialAd);
        }
    }

    public void onAdFailedToLoad(int errorCode){
        super.onAdFailedToLoad(errorCode);
    }

    public void onAdLoaded(){

    }

    public void onAdOpened(){

    }
}
