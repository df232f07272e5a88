/*
 * Moves the user from Start_Activity to CustomGirl_Activity once the AdMob interstitial is closed,
 * then asks interstitialAd for a new ad unless one is already loaded. Errors, openings and loads
 * get no handling beyond the base class, so a failed ad does not trigger the move.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.ixvovia.livetalk.videocall.CustomGirl_Activity;
import com.ixvovia.livetalk.videocall.Start_Activity;

public class StartAdListener extends AdListener {
    public final Start_Activity activity;

    public StartAdListener(Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {

        Intent intent = new Intent(activity, CustomGirl_Activity.class);
        activity.startActivity(intent);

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
