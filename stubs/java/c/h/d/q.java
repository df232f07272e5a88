// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.q): the callback relay that reports interstitial load failures.
package c.h.d;

import android.os.Handler;
import android.os.Looper;

import c.h.d.s2.c_2;

public class q {
    private static final q instance = new q();

    public InterstitialListener c_4;

    public static q a() {
        return instance;
    }

    /** Reports a load failure to the listener set at delivery time, posted to the main looper. */
    public void d(final c_2 error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (c_4 != null) {
                    c_4.onInterstitialAdLoadFailed(error);
                }
            }
        });
    }
}
