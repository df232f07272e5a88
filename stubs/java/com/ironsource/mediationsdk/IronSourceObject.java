// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.IronSourceObject): the core object behind init, loadInterstitial, isInterstitialReady and showInterstitial.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.mediationsdk.config.ConfigValidationResult;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager;
import com.ironsource.mediationsdk.model.InterstitialPlacement;
import com.ironsource.mediationsdk.model.ServerConfig;
import com.ironsource.mediationsdk.sdk.ListenersWrapper;
import com.ironsource.mediationsdk.utils.CappingManager;
import com.ironsource.mediationsdk.utils.ContextProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class IronSourceObject {
    /** Test switch: when true, interstitial loads fill. Default false: every load fails with no fill. */
    public static boolean testFill;

    private static final IronSourceObject instance = new IronSourceObject();

    /** True until the first init call claims it. */
    public AtomicBoolean firstInit = new AtomicBoolean(true);
    public List<IronSource.AD_UNIT> adUnitsToInit = new ArrayList<>();
    /** didInitOtherAdUnits: init sets it with didInitInterstitial; nothing here reads it. */
    public boolean shouldSendInitEvent = true, demandOnlyMode, didInitInterstitial, didInitOtherAdUnits;
    public boolean rewardedVideoProgrammatic, interstitialProgrammatic, interstitialLoadPending;
    public int initCounter;
    public IronSourceLoggerManager loggerManager = IronSourceLoggerManager.getLogger();
    public ListenersWrapper listenersWrapper = new ListenersWrapper();
    public ServerConfig serverConfig;
    public String appKey, userId;
    public Activity resumedActivity, initActivity;
    public Boolean resumed;
    public InterstitialManager interstitialManager = new InterstitialManager(this);
    public ProgIsManager progIsManager;
    public ProgRvManager progRvManager;
    public RewardedVideoManager rewardedVideoManager;

    public static IronSourceObject getInstance() {
        return instance;
    }

    public void updateContextActivity(Activity activity) {
        ContextProvider.getInstance().currentActivity = activity;
    }

    /**
     * The first step of onResume: tells IronSource which activity is in front.
     */
    public static void beginOnResume(Activity activity) {
        Log.d("IronSource", "onResume()");
        ContextProvider.getInstance().currentActivity = activity;
    }

    /** Validates the app key: non-empty, letters and digits only. */
    public ConfigValidationResult validateAppKey(String appKey) {
        boolean valid = !TextUtils.isEmpty(appKey);
        for (int i = 0; valid && i < appKey.length(); i++) {
            valid = Character.isLetterOrDigit(appKey.charAt(i));
        }
        return new ConfigValidationResult(valid, valid ? null : new IronSourceError(505, "Init Fail - appKey value '" + appKey + "' is not valid"));
    }

    public CappingManager.ECappingStatus getInterstitialCappingStatus(String placementName) {
        return CappingManager.ECappingStatus.NOT_CAPPED;
    }

    public InterstitialPlacement getInterstitialPlacement(String placementName) {
        return TextUtils.isEmpty(placementName) ? null : new InterstitialPlacement(placementName);
    }

    /** Programmatic show: this stand-in has no programmatic manager, so the show fails. */
    public void showProgrammaticInterstitial(String placementName) {
        listenersWrapper.onInterstitialAdShowFailed(new IronSourceError(510, "showInterstitial(" + placementName + "): no programmatic interstitial manager"));
    }
}
