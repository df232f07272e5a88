// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.logger.IronLog): the internal log, verbose(msg) logs a verbose line.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    INTERNAL;

    public void verbose(String message) {
        Log.v("IronSource " + name(), message);
    }
}
