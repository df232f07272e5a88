/*
 * Process-wide setup that runs before any activity. It stores the application in a static field,
 * initializes the Mobile Ads SDK with an empty completion callback, and constructs an
 * AppOpenManager with this application. It then initializes Audience Network and configures and
 * starts OneSignal push. attachBaseContext installs MultiDex.
 */
package com.ixvovia.livetalk.videocall;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ixvovia.livetalk.videocall.adsviewholder.AppOpenManager;
import com.onesignal.OneSignal;

public class MyApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate; it is null until the application object has been created.
     */
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();

        instance=this;

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // The new manager is not stored here.
        new AppOpenManager(this);

        AudienceNetworkAds.initialize(this);


        // Verbose OneSignal output goes to logcat only; no on-screen alerts are shown.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        OneSignal.Builder oneSignalBuilder = OneSignal.startInit(this);

        // Pushes that arrive while the app is in the foreground appear as normal tray
        // notifications.
        oneSignalBuilder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        oneSignalBuilder.unsubscribeWhenNotificationsAreDisabled(true);

        oneSignalBuilder.init();


    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here loads the secondary dex files before onCreate or any other code needs
        // their classes.
        MultiDex.install(this);

    }
}
