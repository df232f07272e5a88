/*
 * Shows the splash layout and starts loading an AdMob interstitial with a SplashAdListener. After
 * 3000 ms a posted runnable shows the ad if it has loaded; otherwise it opens Start_Activity and
 * finishes the splash. onDestroy removes all pending messages on the handler. finishSplash and
 * finishSplashAfterAd each just finish the given splash.
 */
package com.ixvovia.livetalk.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.SplashAdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash_Activity extends AppCompatActivity {

    public InterstitialAd interstitialAd;
    /**
     * Created on the main thread in the field initializer, so the delayed runnable runs on the
     * main thread too.
     */
    public final Handler handler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash_activity);
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen));
        interstitialAd.loadAd(new AdRequest.Builder().build());


        interstitialAd.setAdListener(new SplashAdListener(this));

        // The ad state is checked only once, after 3000 ms, so an ad that loads later is not shown
        // by this runnable. In the shown-ad branch this runnable neither starts Start_Activity nor
        // finishes. Leaving the splash before then cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(interstitialAd!=null &&interstitialAd.isLoaded()){
                    interstitialAd.show();
                }else {
                    Intent i = new Intent(Splash_Activity.this, Start_Activity.class);
                    startActivity(i);
                    finishSplash(Splash_Activity.this);
                }
            }
        },3000);


    }

    public static void finishSplash(Splash_Activity splash) {
        splash.finish();
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message. A splash destroyed within the 3
        // seconds never runs the delayed check.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }
    /**
     * Behaves the same as finishSplash: it only finishes the given splash.
     */
    public static void finishSplashAfterAd(Splash_Activity splash) {
        splash.finish();
    }
}
