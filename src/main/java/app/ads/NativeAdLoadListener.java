/*
 * Native ad listener for Start_Activity. Once the ad loads, it renders activity.nativeAd with a
 * white, colorPrimary-themed template and adds the result to the native_ad_container layout.
 * Errors, clicks, impressions and media downloads are ignored, so a failed load leaves the
 * container as it was.
 */
package app.ads;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.ixvovia.livetalk.videocall.R;
import com.ixvovia.livetalk.videocall.Start_Activity;

public class NativeAdLoadListener implements NativeAdListener {
    public final Start_Activity activity;

    public NativeAdLoadListener(Start_Activity activity){
        this.activity = activity;
    }

    public void onLoggingImpression(Ad ad){

    }
    public void onMediaDownloaded(Ad ad){

    }
    public void onError(Ad ad, AdError error){

    }
    public void onAdClicked(Ad ad){

    }

    public void onAdLoaded(Ad ad) {
        NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes().setBackgroundColor(Color.WHITE).setTitleTextColor(activity.getColor(R.color.colorPrimary)).setDescriptionTextColor(Color.LTGRAY).setButtonColor(activity.getColor(R.color.colorPrimary)).setButtonTextColor(Color.WHITE);
        // Renders the activity's nativeAd field rather than the ad parameter.
        View adView = NativeAdView.render(activity, activity.nativeAd, viewAttributes);
        LinearLayout nativeAdContainer = activity.findViewById(R.id.native_ad_container);
        // Full width and a fixed height of 300 pixels; each call appends another view without
        // removing earlier ones.
        nativeAdContainer.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
    }
}
