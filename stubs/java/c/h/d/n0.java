// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.n0): the interstitial manager that loads and shows the interstitial.
package c.h.d;

import android.os.Handler;
import android.os.Looper;

import c.h.d.s2.c_2;
import c.h.d.t2.i_2;

public class n0 {
    public final v0 core;
    public i_2 r;
    public Session n = new Session();
    public boolean ready, resumed;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static class Session {
        public i_2 f;
    }

    public n0(v0 core) {
        this.core = core;
    }

    public void r(boolean resumed) {
        this.resumed = resumed;
    }

    /** Loads: fills only when the test switch v0.testFill is on; the result is posted to the main looper. */
    public void l() {
        final boolean fill = v0.testFill;
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = fill;
                if (!fill) {
                    q.a().d(new c_2(509, "Interstitial: no fill"));
                } else if (h0.b().a != null) {
                    h0.b().a.onInterstitialAdReady();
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
            core.g.b(new c_2(509, "Interstitial: no ads to show"));
            return;
        }
        ready = false;
        final InterstitialListener listener = h0.b().a;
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
