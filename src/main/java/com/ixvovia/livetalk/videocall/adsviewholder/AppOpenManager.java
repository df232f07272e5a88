/*
 * Shows an app open ad when the app returns to the foreground. The constructor registers the
 * manager for every activity's lifecycle callbacks and for the process lifecycle. Those callbacks
 * keep currentActivity pointing at the latest started or resumed activity. On each process
 * ON_START, a loaded ad is shown on currentActivity unless isShowingAd is set. Otherwise a new
 * load starts so that an ad may be ready the next time.
 */
package com.ixvovia.livetalk.videocall.adsviewholder;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import core.network.ads.appopen.callbacks.AppOpenFullScreenCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ixvovia.livetalk.videocall.MyApplication;

/** Loads and shows app open ads. */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static final String LOG_TAG = "AppOpenManager";
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /** Keep track of the current Activity. */
    public Activity currentActivity;

    /**
     * Static, so it is shared by every instance; this class only reads it.
     */
    public static boolean isShowingAd;

    public final MyApplication application;

    /**
     * Both registrations happen here, so the activity callbacks and onStart run only once an
     * instance exists.
     */
    public AppOpenManager(MyApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad
     */
    public void loadAd() {
        // Do not load if an unused ad is already available.
        if (appOpenAd != null) {
            return;
        }

        // The load result arrives asynchronously; until onAppOpenAdLoaded stores the ad, appOpenAd
        // stays null and onStart keeps taking the load branch.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        // A failure leaves appOpenAd null, so the next ON_START calls loadAd
                        // again.
                        super.onAppOpenAdFailedToLoad(loadAdError);
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                application, "YOUR_APP_OPEN_AD_UNIT_ID", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the one being tracked.
        currentActivity = null;
    }

    /**
     * The process-level ON_START is delivered when the app as a whole comes to the foreground, not
     * for each activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && appOpenAd != null) {
            Log.d(LOG_TAG, "Will show ad.");

            AppOpenFullScreenCallback fullScreenContentCallback =
                    new AppOpenFullScreenCallback(AppOpenManager.this);
            appOpenAd.show(currentActivity, fullScreenContentCallback);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // loadAd returns at once if an ad is already held, so when a loaded ad is blocked only
            // by isShowingAd no new request is made.
            loadAd();
        }
        Log.d(LOG_TAG, "onStart");

    }

}
