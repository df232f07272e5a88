// Stand-in for part of the IronSource mediation SDK (named here by its use, its real name is not known): the context provider (current activity).
package com.ironsource.mediationsdk.utils;

import android.app.Activity;
import android.content.Context;

public class ContextProvider {
    private static final ContextProvider instance = new ContextProvider();

    public Activity currentActivity;

    public static ContextProvider getInstance() {
        return instance;
    }

    public Context getContext() {
        return currentActivity;
    }
}
