// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.logger.IronLog): the internal log, k(msg) logs a verbose line.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    INTERNAL;

    public void k(String message) {
        Log.v("IronSource " + name(), message);
    }
}
