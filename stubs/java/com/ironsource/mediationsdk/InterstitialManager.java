// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.InterstitialManager): the interstitial manager that loads and shows the interstitial.
package com.ironsource.mediationsdk;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.InterstitialPlacement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class InterstitialManager {
    public final IronSourceObject core;
    public InterstitialPlacement currentPlacement;
    public Session session = new Session();
    public boolean ready, resumed;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static class Session {
        public InterstitialPlacement placement;
    }

    public InterstitialManager(IronSourceObject core) {
        this.core = core;
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    /** Loads: fills only when the test switch IronSourceObject.testFill is on; the result is posted to the main looper. */
    public void loadInterstitial() {
        final boolean fill = IronSourceObject.testFill;
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = fill;
                if (!fill) {
                    CallbackThrottler.getInstance().onInterstitialAdLoadFailed(new IronSourceError(509, "Interstitial: no fill"));
                } else if (InterstitialListenerHolder.getInstance().listener != null) {
                    InterstitialListenerHolder.getInstance().listener.onInterstitialAdReady();
                }
            }
        });
    }

    public boolean isInterstitialReady() {
        return ready;
    }

    /** Shows: opened at once, closed posted to the main looper. */
    public void showInterstitial() {
        if (!ready) {
            core.listenersWrapper.onInterstitialAdShowFailed(new IronSourceError(509, "Interstitial: no ads to show"));
            return;
        }
        ready = false;
        final InterstitialListener listener = InterstitialListenerHolder.getInstance().listener;
        if (listener == null) {
            return;
        }
        listener.onInterstitialAdOpened();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdClosed();
            }
        });
    }
}
