// Stand-in for the Audience Network SDK's InterstitialAd: loads fail with "No fill" unless AudienceNetworkAds.testFill is on.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    final String placementId;
    InterstitialAdListener adListener;
    boolean adLoaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /** The result reaches the listener set at delivery time, through the main looper. */
    public void loadAd() {
        // No network request: fill depends only on testFill, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            adLoaded = AudienceNetworkAds.testFill;
            if (adListener == null) {
                return;
            }
            if (adLoaded) {
                adListener.onAdLoaded(this);
            } else {
                Log.d("InterstitialAd", "No fill for " + placementId);
                adListener.onError(this, new AdError("No fill"));
            }
        });
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        adListener = config.adListener;
        loadAd();
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /** A loaded ad is used up by showing it; it is dismissed on the next turn of the main looper. */
    public boolean show() {
        if (!adLoaded) {
            return false;
        }
        adLoaded = false;
        if (adListener != null) {
            adListener.onInterstitialDisplayed(this);
        }
        // Dismissed on the next looper turn; the SDK waits for the user to close it.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    public void destroy() {
        adListener = null;
        adLoaded = false;
    }

    public static class InterstitialLoadAdConfig {
        InterstitialAdListener adListener;
    }

    public static class InterstitialAdLoadConfigBuilder {
        final InterstitialLoadAdConfig config = new InterstitialLoadAdConfig();

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            config.adListener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return config;
        }
    }
}
