package app.util;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads an AdMob interstitial with a plain request.
 */
public class AdHelper {

    public static void load(InterstitialAd ad) {
        // A fresh default request on every call, with no extras.
        ad.loadAd(new AdRequest.Builder().build());
    }
}
