/*
 * Reacts to the Audience Network native ad held in Chating_Activity's fbNativeAd. Once it loads,
 * the ad is rendered as a 300-high template and appended to native_ad_container. Every other event
 * only writes a log line tagged with the activity's className.
 */
package app.ads;

import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.ixvovia.livetalk.videocall.Chating_Activity;
import com.ixvovia.livetalk.videocall.R;

public class ChatNativeAdListener implements NativeAdListener {
    public final Chating_Activity activity;

    public ChatNativeAdListener(Chating_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // On error nothing is added, so the container keeps its current contents.
        Log.e(activity.className, "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LinearLayout adView = activity.findViewById(R.id.native_ad_container);
        // The view is rendered from the activity's fbNativeAd, not from the ad argument. addView
        // appends, so a second load would stack another view below the first instead of replacing
        // it.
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
