// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.IronSourceObject): the core object behind init, loadInterstitial, isInterstitialReady and showInterstitial.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.text.TextUtils;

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

    public AtomicBoolean r = new AtomicBoolean(true);
    public List<IronSource.AD_UNIT> y = new ArrayList<>();
    public boolean A = true, D, E, F, N, O, P;
    public int B;
    public IronSourceLoggerManager f = IronSourceLoggerManager.c();
    public ListenersWrapper g = new ListenersWrapper();
    public ServerConfig k;
    public String l_2, m;
    public Activity v, x;
    public Boolean w;
    public InterstitialManager c_4 = new InterstitialManager(this);
    public ProgIsManager L;
    public ProgRvManager K;
    public RewardedVideoManager b;

    public static IronSourceObject k() {
        return instance;
    }

    public void y(Activity activity) {
        ContextProvider.b().a = activity;
    }

    /** Validates the app key: non-empty, letters and digits only. */
    public ConfigValidationResult G(String appKey) {
        boolean valid = !TextUtils.isEmpty(appKey);
        for (int i = 0; valid && i < appKey.length(); i++) {
            valid = Character.isLetterOrDigit(appKey.charAt(i));
        }
        return new ConfigValidationResult(valid, valid ? null : new IronSourceError(505, "Init Fail - appKey value '" + appKey + "' is not valid"));
    }

    public CappingManager.ECappingStatus l(String placementName) {
        return CappingManager.ECappingStatus.NOT_CAPPED;
    }

    public InterstitialPlacement n(String placementName) {
        return TextUtils.isEmpty(placementName) ? null : new InterstitialPlacement(placementName);
    }

    /** Programmatic show: this stand-in has no programmatic manager, so the show fails. */
    public void C(String placementName) {
        g.b(new IronSourceError(510, "showInterstitial(" + placementName + "): no programmatic interstitial manager"));
    }
}
