/*
 * Handles the AdMob interstitial of CustomGirl_Activity. Closing the ad opens Chating_Activity and
 * then requests the next interstitial if the current one is not loaded. The failure, open and load
 * events add nothing to the base class.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.ixvovia.livetalk.videocall.Chating_Activity;
import com.ixvovia.livetalk.videocall.CustomGirl_Activity;

public class CustomGirlAdListener extends AdListener {
    public final CustomGirl_Activity activity;

    public CustomGirlAdListener(CustomGirl_Activity activity) {
        this.activity = activity;

    }

    @Override
    public void onAdClosed() {
        // Only closing the ad moves the user on, so a failed load leaves them on the current
        // screen.
        Intent intent = new Intent(activity, Chating_Activity.class);
        activity.startActivity(intent);

        // Request the next interstitial if none is ready
        if (activity.admobInterstitial != null && !activity.admobInterstitial.isLoaded()) {
            activity.admobInterstitial.loadAd(new AdRequest.Builder().build());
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
