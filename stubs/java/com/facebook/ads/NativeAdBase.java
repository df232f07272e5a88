// Stand-in for the Audience Network SDK's NativeAdBase: native ad loading; loads fail with "No fill" unless AudienceNetworkAds.testFill is on.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads native ads with no network: the context is ignored, loadAd posts its outcome to the main
 * looper, and destroy just sets a flag that drops any outcome not yet delivered.
 */
public abstract class NativeAdBase implements Ad {
    final String placementId;
    boolean destroyed;

    public enum MediaCacheFlag {
        ALL
    }

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    /** The result is posted to the main looper; with MediaCacheFlag.ALL the media is reported downloaded first. */
    public void loadAd(NativeLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || config.adListener == null) {
                return;
            }
            if (!AudienceNetworkAds.testFill) {
                config.adListener.onError(this, new AdError("No fill"));
                return;
            }
            if (config.mediaCacheFlag == MediaCacheFlag.ALL) {
                config.adListener.onMediaDownloaded(this);
            }
            config.adListener.onAdLoaded(this);
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public static class NativeLoadAdConfig {
        NativeAdListener adListener;
        MediaCacheFlag mediaCacheFlag;
    }

    public static class NativeAdLoadConfigBuilder {
        final NativeLoadAdConfig config = new NativeLoadAdConfig();

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            config.adListener = adListener;
            return this;
        }

        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag mediaCacheFlag) {
            config.mediaCacheFlag = mediaCacheFlag;
            return this;
        }

        public NativeLoadAdConfig build() {
            return config;
        }
    }
}
