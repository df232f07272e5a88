/*
 * Shows the Audience Network native ad of CustomGirl_Activity. When fbNativeAd reports loaded, it
 * is rendered with the 300-high template and added to native_ad_container. The error, click,
 * impression and media callbacks only log under the activity's className.
 */
package app.ads;

import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.ixvovia.livetalk.videocall.CustomGirl_Activity;
import com.ixvovia.livetalk.videocall.R;

public class CustomGirlNativeAdListener implements NativeAdListener {
    public final CustomGirl_Activity activity;

    public CustomGirlNativeAdListener(CustomGirl_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed load adds nothing, so the container stays empty or keeps an earlier ad.
        Log.e(activity.className, "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LinearLayout adView = activity.findViewById(R.id.native_ad_container);
        // Rendering reads the activity's fbNativeAd field rather than the callback argument, so
        // that field must hold the ad being loaded. Each load appends one more view.
        adView.addView(NativeAdView.render(activity, activity.fbNativeAd, NativeAdView.Type.HEIGHT_300));
        Log.d(activity.className, "Native ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(activity.className, "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(activity.className, "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e(activity.className, "Native ad finished downloading all assets.");
    }
}
