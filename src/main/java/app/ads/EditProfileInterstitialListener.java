/*
 * Ties the Audience Network interstitial of EditProfile_Activity to saving the profile. When the
 * ad is dismissed, the text in nameEditText is trimmed and stored through Constant.setUserName,
 * VideoCallMain_Activity is opened and fbInterstitial is loaded again. All other callbacks are
 * empty.
 */
package app.ads;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.ixvovia.livetalk.videocall.Constant;
import com.ixvovia.livetalk.videocall.EditProfile_Activity;
import com.ixvovia.livetalk.videocall.VideoCallMain_Activity;

public class EditProfileInterstitialListener implements InterstitialAdListener {
    public final EditProfile_Activity activity;

    public EditProfileInterstitialListener(EditProfile_Activity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored, so if the ad fails, this listener neither saves the name nor opens the
     * next screen.
     */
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
        // The text is read at dismissal time and outer spaces are dropped; for example, "  abc "
        // is stored as "abc".
        Constant.setUserName(activity, activity.nameEditText.getText().toString().trim());

        Intent intent = new Intent(activity, VideoCallMain_Activity.class);
        activity.startActivity(intent);
        activity.fbInterstitial.loadAd();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
