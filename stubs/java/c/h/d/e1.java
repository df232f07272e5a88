// Stand-in for part of the IronSource mediation SDK (shrunk name c.h.d.e1): the init manager (no network: init completes at once).
package c.h.d;

import android.content.Context;

import c.h.d.t2.ServerConfig;

import java.util.ArrayList;
import java.util.List;

public class e1 {
    public enum b_2 { NOT_INIT, INIT_IN_PROGRESS, INIT_SUCCESS, INIT_FAILED }

    private static final e1 instance = new e1();

    /** Objects waiting for init (the core and its interstitial manager). */
    public final List<Object> o = new ArrayList<>();
    public b_2 state = b_2.NOT_INIT;

    public static e1 c() {
        return instance;
    }

    /** Completes init and hands the server configuration to the waiting core. */
    public void d(Context context, String appKey, String userId) {
        state = b_2.INIT_SUCCESS;
        for (Object waiting : o) {
            if (waiting instanceof v0) {
                ((v0) waiting).k = new ServerConfig();
            }
        }
    }

    public b_2 a() {
        return state;
    }

    /** Whether an init in progress has already failed; init here never hangs, so never. */
    public boolean e() {
        return false;
    }

    public void f(b_2 state) {
        this.state = state;
    }
}
