// Stand-in for the Audience Network SDK's NativeBannerAdView: renders a loaded native banner as a placeholder view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {

    public enum Type {
        HEIGHT_100(100);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type, NativeAdViewAttributes attributes) {
        return NativeAdView.placeholder(context, nativeBannerAd, type.height, attributes);
    }
}
