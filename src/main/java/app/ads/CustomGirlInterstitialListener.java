/*
 * Handles the Audience Network interstitial of CustomGirl_Activity. Dismissal is the only event
 * that acts: it opens Chating_Activity and loads fbInterstitial again for the next showing.
 * Errors, clicks, displays and impressions are only logged with the activity's className as tag,
 * and load completion is ignored.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.ixvovia.livetalk.videocall.Chating_Activity;
import com.ixvovia.livetalk.videocall.CustomGirl_Activity;

public class CustomGirlInterstitialListener implements InterstitialAdListener {
    public final CustomGirl_Activity activity;

    public CustomGirlInterstitialListener(CustomGirl_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // No screen is opened on error, so the move to the chat screen depends on the ad being
        // shown and dismissed.
        Log.e(activity.className, "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(activity.className, "Interstitial ad clicked!");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(activity.className, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent intent = new Intent(activity, Chating_Activity.class);
        activity.startActivity(intent);

        Log.e(activity.className, "Interstitial ad dismissed.");
        // The same fbInterstitial object is loaded again, so a later show on the activity finds a
        // fresh ad.
        activity.fbInterstitial.loadAd();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(activity.className, "Interstitial ad impression logged!");
    }
}
