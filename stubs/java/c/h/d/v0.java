// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.v0): the core object behind init, loadInterstitial, isInterstitialReady and showInterstitial.
package c.h.d;

import android.app.Activity;
import android.text.TextUtils;

import c.h.d.s2.c_2;
import c.h.d.s2.e_2;
import c.h.d.t2.ServerConfig;
import c.h.d.t2.i_2;
import c.h.d.x2.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class v0 {
    /** Test switch: when true, interstitial loads fill. Default false: every load fails with no fill. */
    public static boolean testFill;

    private static final v0 instance = new v0();

    public AtomicBoolean r = new AtomicBoolean(true);
    public List<r0> y = new ArrayList<>();
    public boolean A = true, D, E, F, N, O, P;
    public int B;
    public e_2 f = e_2.c();
    public ListenersWrapper g = new ListenersWrapper();
    public ServerConfig k;
    public String l_2, m;
    public Activity v, x;
    public Boolean w;
    public n0 c_4 = new n0(this);
    public n1 L;
    public y K;
    public f2 b;

    public static v0 k() {
        return instance;
    }

    public void y(Activity activity) {
        c.h.d.x2.c_2.b().a = activity;
    }

    /** Validates the app key: non-empty, letters and digits only. */
    public c.h.d.o2.b_2 G(String appKey) {
        boolean valid = !TextUtils.isEmpty(appKey);
        for (int i = 0; valid && i < appKey.length(); i++) {
            valid = Character.isLetterOrDigit(appKey.charAt(i));
        }
        return new c.h.d.o2.b_2(valid, valid ? null : new c_2(505, "Init Fail - appKey value '" + appKey + "' is not valid"));
    }

    public b_2 l(String placementName) {
        return b_2.NOT_CAPPED;
    }

    public i_2 n(String placementName) {
        return TextUtils.isEmpty(placementName) ? null : new i_2(placementName);
    }

    /** Programmatic show: this stand-in has no programmatic manager, so the show fails. */
    public void C(String placementName) {
        g.b(new c_2(510, "showInterstitial(" + placementName + "): no programmatic interstitial manager"));
    }
}
