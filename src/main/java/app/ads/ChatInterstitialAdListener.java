/*
 * Interstitial ad listener for Chating_Activity. Dismissing the ad opens EditProfile_Activity and
 * reloads fbInterstitial. Load failures, displays, impressions and clicks are only logged under
 * activity.className.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.ixvovia.livetalk.videocall.Chating_Activity;
import com.ixvovia.livetalk.videocall.EditProfile_Activity;

public class ChatInterstitialAdListener implements InterstitialAdListener {
    public final Chating_Activity activity;

    public ChatInterstitialAdListener(Chating_Activity activity){
        this.activity = activity;
    }

    public void onAdLoaded(Ad ad){

    }

    /**
     * Only logged; no new load is attempted after a failure.
     */
    public void onError(Ad ad, AdError error){
        Log.e(this.activity.className, "Interstitial ad failed to load: " + error.getErrorMessage());
    }

    public void onInterstitialDismissed(Ad ad){
        // Navigation to the profile screen happens here, after the ad has closed.
        activity.startActivity(new Intent(activity, EditProfile_Activity.class));
        Log.e(this.activity.className, "Interstitial ad dismissed.");
        // Requests a fresh ad into the same fbInterstitial so it can be shown again later.
        activity.fbInterstitial.loadAd();
    }

    public void onInterstitialDisplayed(Ad ad) {
        Log.e(this.activity.className, "Interstitial ad displayed.");

    }

    public void onLoggingImpression(Ad ad){
        Log.d(this.activity.className, "Interstitial ad impression logged!");
    }

    public void onAdClicked(Ad ad){
        Log.d(this.activity.className, "Interstitial ad clicked!");
    }
}
