// Stand-in for part of the IronSource mediation SDK (named here by its use, its real name is not known): the UI-thread task that hands the context to AppContextHolder.
package com.ironsource.mediationsdk;

import android.content.Context;

public class AppContextTask implements Runnable {
    public final AppContextHolder target;
    public final Context context;

    public AppContextTask(AppContextHolder target, Context context) {
        this.target = target;
        this.context = context;
    }

    @Override
    public void run() {
        target.applicationContext = context.getApplicationContext();
    }
}
