/*
 * Screen with twelve chat buttons, each of which either shows an interstitial ad or, when none is
 * ready, opens EditProfile_Activity. onCreate starts loading one Facebook interstitial, one Google
 * Mobile Ads interstitial and one Facebook native ad, each with its own listener bound to this
 * activity. The click handlers only test readiness, so they rely on onCreate having run first.
 * Odd-numbered handlers use the Facebook interstitial behind a one-second wait dialog, and
 * even-numbered ones show the Google interstitial at once. onDestroy closes the wait dialog and
 * releases the two Facebook ads.
 */
package com.ixvovia.livetalk.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.ChatInterstitialAdListener;
import app.ads.ChatAdListener;
import app.ads.ChatNativeAdListener;
import app.util.AdHelper;
import app.util.AdWaitDialog;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class Chating_Activity extends AppCompatActivity {
    public String className = CustomGirl_Activity.class.getSimpleName();
    /**
     * Assigned in onCreate and read by every odd-numbered Chat handler without a null check, so
     * clicks depend on onCreate having assigned it; it is released in onDestroy.
     */
    public com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * Read by the even-numbered handlers, which check it for null and for isLoaded before showing
     * it.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public NativeAd fbNativeAd;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chating_);

        // The Facebook interstitial is created and its load starts at once; its listener goes
        // inside the load config rather than being set separately, and the click handlers later
        // test the outcome with isAdLoaded.
        fbInterstitial = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_interstitial));
        com.facebook.ads.InterstitialAdListener adListener = new ChatInterstitialAdListener(this);
        fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(adListener).build());

        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(getString(R.string.admob_fullscreen));
        // Loading is delegated to AdHelper.load; the even-numbered handlers test the result with
        // isLoaded.
        AdHelper.load(admobInterstitial);
        admobInterstitial.setAdListener(new ChatAdListener(this));
        //fbNativeAd load
        fbNativeAd = new NativeAd(this, getString(R.string.fb_native));
        // Within this class the native ad is only loaded here and destroyed in onDestroy.
        NativeAdListener nativeAdListener = new ChatNativeAdListener(this);
        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    @Override
    public void onDestroy() {
        // The wait dialog is dismissed first, so a dialog left open by a click handler does not
        // outlive the activity's window, and then both Facebook ads are released before the
        // superclass call.
        AdWaitDialog.dismiss(this);
        fbInterstitial.destroy();
        fbNativeAd.destroy();
        super.onDestroy();
    }

    /**
     * If the Facebook interstitial is ready, this shows the wait dialog, then after 1000 ms shows
     * the ad and dismisses the dialog; otherwise it opens EditProfile_Activity directly. When the
     * ad is shown, this method starts no activity itself. Chat3, Chat5, Chat7, Chat9 and Chat11
     * repeat this exactly.
     */
    public void Chat1(View view) {
        if (fbInterstitial.isAdLoaded()) {
            AdWaitDialog.show(this);
            // new Handler() binds to the calling thread's looper, here the main thread delivering
            // the click, so the delayed task also runs on the UI thread, where showing the ad and
            // dismissing the dialog happen; the ad is shown before the dialog is dismissed.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    fbInterstitial.show();
                    AdWaitDialog.dismiss(Chating_Activity.this);
                }
            }, 1000);
        } else {
            startActivity(new Intent(this, EditProfile_Activity.class));
        }
    }

    /**
     * Shows the Google interstitial immediately, without the wait dialog, when it exists and
     * reports isLoaded; otherwise opens EditProfile_Activity. Chat4, Chat6, Chat8, Chat10 and
     * Chat12 are identical to this.
     */
    public void Chat2(View view) {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else {
            startActivity(new Intent(this, EditProfile_Activity.class));
        }
    }

    /**
     * Same steps as Chat1.
     */
    public void Chat3(View view) {
        if (fbInterstitial.isAdLoaded()) {
            AdWaitDialog.show(this);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    fbInterstitial.show();
                    AdWaitDialog.dismiss(Chating_Activity.this);
                }
            }, 1000);
        } else {
            startActivity(new Intent(this, EditProfile_Activity.class));
        }
    }

    /**
     * Same steps as Chat2.
     */
    public void Chat4(View view) {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else {
            startActivity(new Intent(this, EditProfile_Activity.class));
        }
    }

    public void Chat5(View view) {
        if (fbInterstitial.isAdLoaded()) {
            AdWaitDialog.show(this);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    fbInterstitial.show();
                    AdWaitDialog.dismiss(Chating_Activity.this);
                }
            }, 1000);
        } else {
            startActivity(new Intent(this, EditProfile_Activity.class));
        }
    }

    public void Chat6(View view) {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else {
            startActivity(new Intent(this, EditProfile_Activity.class));
        }
    }

    public void Chat7(View view) {
        if (fbInterstitial.isAdLoaded()) {
            AdWaitDialog.show(this);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    fbInterstitial.show();
                    AdWaitDialog.dismiss(Chating_Activity.this);
                }
            }, 1000);
        } else {
            startActivity(new Intent(this, EditProfile_Activity.class));
        }
    }

    public void Chat8(View view) {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else {
            startActivity(new Intent(this, EditProfile_Activity.class));
        }
    }

    public void Chat9(View view) {
        if (fbInterstitial.isAdLoaded()) {
            AdWaitDialog.show(this);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    fbInterstitial.show();
                    AdWaitDialog.dismiss(Chating_Activity.this);
                }
            }, 1000);
        } else {
            startActivity(new Intent(this, EditProfile_Activity.class));
        }
    }

    public void Chat10(View view) {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else {
            startActivity(new Intent(this, EditProfile_Activity.class));
        }
    }

    public void Chat11(View view) {
        if (fbInterstitial.isAdLoaded()) {
            AdWaitDialog.show(this);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    fbInterstitial.show();
                    AdWaitDialog.dismiss(Chating_Activity.this);
                }
            }, 1000);
        } else {
            startActivity(new Intent(this, EditProfile_Activity.class));
        }
    }

    public void Chat12(View view) {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else {
            startActivity(new Intent(this, EditProfile_Activity.class));
        }
    }
}
