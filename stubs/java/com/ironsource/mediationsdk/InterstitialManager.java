// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.InterstitialManager): the interstitial manager that loads and shows the interstitial.
package com.ironsource.mediationsdk;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.InterstitialPlacement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class InterstitialManager {
    public final IronSourceObject core;
    public InterstitialPlacement r;
    public Session n = new Session();
    public boolean ready, resumed;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static class Session {
        public InterstitialPlacement f;
    }

    public InterstitialManager(IronSourceObject core) {
        this.core = core;
    }

    public void r(boolean resumed) {
        this.resumed = resumed;
    }

    /** Loads: fills only when the test switch IronSourceObject.testFill is on; the result is posted to the main looper. */
    public void l() {
        final boolean fill = IronSourceObject.testFill;
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = fill;
                if (!fill) {
                    CallbackThrottler.a().d(new IronSourceError(509, "Interstitial: no fill"));
                } else if (InterstitialListenerHolder.b().a != null) {
                    InterstitialListenerHolder.b().a.onInterstitialAdReady();
                }
            }
        });
    }

    public boolean j() {
        return ready;
    }

    /** Shows: opened at once, closed posted to the main looper. */
    public void s() {
        if (!ready) {
            core.g.b(new IronSourceError(509, "Interstitial: no ads to show"));
            return;
        }
        ready = false;
        final InterstitialListener listener = InterstitialListenerHolder.b().a;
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
