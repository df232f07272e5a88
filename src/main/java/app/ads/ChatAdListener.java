/*
 * Handles the AdMob interstitial shown from Chating_Activity. Closing the ad opens
 * EditProfile_Activity and then asks for a fresh interstitial. The failure, open and load
 * callbacks add nothing beyond the base class.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.ixvovia.livetalk.videocall.Chating_Activity;
import com.ixvovia.livetalk.videocall.EditProfile_Activity;

public class ChatAdListener extends AdListener {
    public final Chating_Activity activity;

    public ChatAdListener(Chating_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The move to the profile screen happens only when the ad is closed, so if the ad never
        // loads or shows, this listener starts no screen.
        Intent intent = new Intent(activity, EditProfile_Activity.class);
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
