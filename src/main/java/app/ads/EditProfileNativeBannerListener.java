/*
 * Shows the Audience Network native banner of EditProfile_Activity. When it loads, the banner is
 * rendered from the activity's nativeBannerAd as a 100-high template and appended to
 * native_banner_ad_container. The template is styled with a white background, primary-colour title
 * and button, light grey description and white button text. The other callbacks do nothing, so a
 * failed load leaves the container untouched.
 */
package app.ads;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAdView;
import com.ixvovia.livetalk.videocall.EditProfile_Activity;
import com.ixvovia.livetalk.videocall.R;

public class EditProfileNativeBannerListener implements NativeAdListener {
    public final EditProfile_Activity activity;

    public EditProfileNativeBannerListener(EditProfile_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Context.getColor(int) needs API level 23 or later. The style object is built anew on
        // each load.
        NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
            .setBackgroundColor(Color.WHITE)
            .setTitleTextColor(activity.getColor(R.color.colorPrimary))
            .setDescriptionTextColor(Color.LTGRAY)
            .setButtonColor(activity.getColor(R.color.colorPrimary))
            .setButtonTextColor(Color.WHITE);
        // Rendering uses the activity field, not the callback's ad argument, so that field must
        // refer to the banner being loaded.
        View adView = NativeBannerAdView.render(activity, activity.nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, viewAttributes);
        LinearLayout nativeBannerAdContainer = activity.findViewById(R.id.native_banner_ad_container);
        // Appending means a repeated load adds a second banner instead of replacing the first.
        nativeBannerAdContainer.addView(adView);

    }

    @Override
    public void onAdClicked(Ad ad) {
        
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        
    }
}
