// Stand-in for the Audience Network SDK's NativeAdView: renders a loaded native ad as a placeholder view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {

    public enum Type {
        HEIGHT_300(300);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }

    public static View render(Context context, NativeAd nativeAd, NativeAdViewAttributes attributes) {
        return placeholder(context, nativeAd, Type.HEIGHT_300.height, attributes);
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        return placeholder(context, nativeAd, type.height, null);
    }

    /** A text view naming the ad's placement, heightDp high, coloured by the attributes when given. */
    static View placeholder(Context context, NativeAdBase ad, int heightDp, NativeAdViewAttributes attributes) {
        TextView view = new TextView(context);
        view.setText("Ad: " + ad.placementId);
        view.setMinHeight((int) (heightDp * context.getResources().getDisplayMetrics().density));
        if (attributes != null) {
            view.setBackgroundColor(attributes.backgroundColor);
            view.setTextColor(attributes.titleTextColor);
        }
        return view;
    }
}
