// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.MediationInitializer): the init manager (no network: init completes at once).
package com.ironsource.mediationsdk;

import android.content.Context;

import com.ironsource.mediationsdk.model.ServerConfig;

import java.util.ArrayList;
import java.util.List;

public class MediationInitializer {
    public enum EInitStatus { NOT_INIT, INIT_IN_PROGRESS, INIT_SUCCESS, INIT_FAILED }

    private static final MediationInitializer instance = new MediationInitializer();

    /** Objects waiting for init (the core and its interstitial manager). */
    public final List<Object> o = new ArrayList<>();
    public EInitStatus state = EInitStatus.NOT_INIT;

    public static MediationInitializer c() {
        return instance;
    }

    /** Completes init and hands the server configuration to the waiting core. */
    public void d(Context context, String appKey, String userId) {
        state = EInitStatus.INIT_SUCCESS;
        for (Object waiting : o) {
            if (waiting instanceof IronSourceObject) {
                ((IronSourceObject) waiting).k = new ServerConfig();
            }
        }
    }

    public EInitStatus a() {
        return state;
    }

    /** Whether an init in progress has already failed; init here never hangs, so never. */
    public boolean e() {
        return false;
    }

    public void f(EInitStatus state) {
        this.state = state;
    }
}
