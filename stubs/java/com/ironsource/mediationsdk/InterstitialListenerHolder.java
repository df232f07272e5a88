// Stand-in for part of the IronSource mediation SDK (named here by its use, its real name is not known): the holder of the app's interstitial listener.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class InterstitialListenerHolder {
    private static final InterstitialListenerHolder instance = new InterstitialListenerHolder();

    public InterstitialListener listener;

    public static InterstitialListenerHolder getInstance() {
        return instance;
    }
}
