/*
 * Screen of eight video-call buttons, each of which shows an interstitial ad if one is ready and
 * otherwise opens Chating_Activity. onCreate starts loading a Facebook interstitial, a Google
 * Mobile Ads interstitial and a Facebook native ad, each with its own listener bound to this
 * activity. The handlers only test readiness, so they depend on onCreate having run. Odd-numbered
 * handlers show the Google interstitial at once, and even-numbered ones show the Facebook
 * interstitial behind a one-second wait dialog. onDestroy closes the dialog and releases the two
 * Facebook ads.
 */
package com.ixvovia.livetalk.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.CustomGirlNativeAdListener;
import app.ads.CustomGirlInterstitialListener;
import app.ads.CustomGirlAdListener;
import app.util.AdHelper;
import app.util.AdWaitDialog;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class CustomGirl_Activity extends AppCompatActivity {
    public String className = CustomGirl_Activity.class.getSimpleName();
    public com.facebook.ads.InterstitialAd fbInterstitial;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public NativeAd fbNativeAd;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_girl_);

        fbInterstitial = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_interstitial));
        com.facebook.ads.InterstitialAdListener adListener = new CustomGirlInterstitialListener(this);
        fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(adListener).build());

        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(getString(R.string.admob_fullscreen));
        // AdHelper.load issues the request, and isLoaded in the odd-numbered handlers reports its
        // outcome.
        AdHelper.load(admobInterstitial);
        admobInterstitial.setAdListener(new CustomGirlAdListener(this));


        //fbNativeAd load
        fbNativeAd = new NativeAd(this, getString(R.string.fb_native));
        NativeAdListener nativeAdListener = new CustomGirlNativeAdListener(this);
        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    @Override
    public void onDestroy() {
        // The wait dialog is dismissed before the ads are destroyed, so a dialog opened by an
        // even-numbered handler does not outlive the activity.
        AdWaitDialog.dismiss(this);
        fbInterstitial.destroy();
        fbNativeAd.destroy();
        super.onDestroy();
    }

    /**
     * Shows the Google interstitial when it exists and is loaded, then calls AdWaitDialog.dismiss;
     * otherwise opens Chating_Activity. videocall3 does the same, while videocall5 and videocall7
     * leave out the dismiss call.
     */
    public void videocall1(View view) {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
            AdWaitDialog.dismiss(this);
        } else {
            startActivity(new Intent(this, Chating_Activity.class));
        }
    }

    /**
     * If the Facebook interstitial is ready, this shows the wait dialog, waits 1000 ms on a
     * main-thread Handler, then shows the ad and dismisses the dialog; otherwise it opens
     * Chating_Activity. When an ad is shown, this method starts no activity itself. videocall4,
     * videocall6 and videocall8 are identical.
     */
    public void videocall2(View view) {
        if (fbInterstitial.isAdLoaded()) {
            AdWaitDialog.show(this);
            // The delay keeps the wait dialog on screen for about a second before the ad; the ad
            // is shown and the dialog dismissed inside the delayed task, in that order.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    fbInterstitial.show();
                    AdWaitDialog.dismiss(CustomGirl_Activity.this);
                }
            }, 1000);
        } else {
            startActivity(new Intent(this, Chating_Activity.class));
        }
    }

    public void videocall3(View view) {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
            AdWaitDialog.dismiss(this);
        } else {
            startActivity(new Intent(this, Chating_Activity.class));
        }
    }

    public void videocall4(View view) {
        if (fbInterstitial.isAdLoaded()) {
            AdWaitDialog.show(this);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    fbInterstitial.show();
                    AdWaitDialog.dismiss(CustomGirl_Activity.this);
                }
            }, 1000);
        } else {
            startActivity(new Intent(this, Chating_Activity.class));
        }
    }

    /**
     * Like videocall1 but without the AdWaitDialog.dismiss call after show.
     */
    public void videocall5(View view) {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else {
            startActivity(new Intent(this, Chating_Activity.class));
        }
    }

    public void videocall6(View view) {
        if (fbInterstitial.isAdLoaded()) {
            AdWaitDialog.show(this);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    fbInterstitial.show();
                    AdWaitDialog.dismiss(CustomGirl_Activity.this);
                }
            }, 1000);
        } else {
            startActivity(new Intent(this, Chating_Activity.class));
        }
    }

    public void videocall7(View view) {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else {
            startActivity(new Intent(this, Chating_Activity.class));
        }
    }

    public void videocall8(View view) {
        if (fbInterstitial.isAdLoaded()) {
            AdWaitDialog.show(this);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    fbInterstitial.show();
                    AdWaitDialog.dismiss(CustomGirl_Activity.this);
                }
            }, 1000);
        } else {
            startActivity(new Intent(this, Chating_Activity.class));
        }
    }

}
