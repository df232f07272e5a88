// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.logger.IronSourceLoggerManager): the logger manager (levels 0 verbose .. 3 error).
package com.ironsource.mediationsdk.logger;

import android.util.Log;

/**
 * Writes each message straight to the Android log; level 3 or above prints as an error.
 */
public class IronSourceLoggerManager {
    private static final IronSourceLoggerManager instance = new IronSourceLoggerManager();

    public static IronSourceLoggerManager getLogger() {
        return instance;
    }

    public void log(IronSourceLogger.IronSourceTag category, String message, int level) {
        Log.println(level >= 3 ? Log.ERROR : level == 2 ? Log.WARN : level == 1 ? Log.INFO : Log.VERBOSE,
                "IronSource " + category, message);
    }

    public void logException(IronSourceLogger.IronSourceTag category, String message, Throwable t) {
        Log.e("IronSource " + category, message, t);
    }
}
