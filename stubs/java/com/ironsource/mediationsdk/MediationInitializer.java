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
    public final List<Object> initListeners = new ArrayList<>();
    public EInitStatus initStatus = EInitStatus.NOT_INIT;

    public static MediationInitializer getInstance() {
        return instance;
    }

    /** Completes init and hands the server configuration to the waiting core. */
    public void init(Context context, String appKey, String userId) {
        initStatus = EInitStatus.INIT_SUCCESS;
        for (Object waiting : initListeners) {
            if (waiting instanceof IronSourceObject) {
                ((IronSourceObject) waiting).serverConfig = new ServerConfig();
            }
        }
    }

    public EInitStatus getCurrentInitStatus() {
        return initStatus;
    }

    /** Whether an init in progress has already failed; init here never hangs, so never. */
    public boolean hasInProgressInitFailed() {
        return false;
    }

    public void setInitStatus(EInitStatus initStatus) {
        this.initStatus = initStatus;
    }
}
