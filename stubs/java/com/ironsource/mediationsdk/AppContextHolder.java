// Stand-in for part of the IronSource mediation SDK (named here by its use, its real name is not known): the set-up target that init runs on the UI thread; it keeps the application context.
package com.ironsource.mediationsdk;

import android.content.Context;

public class AppContextHolder {
    public static final AppContextHolder INSTANCE = new AppContextHolder();

    public Context applicationContext;
}
