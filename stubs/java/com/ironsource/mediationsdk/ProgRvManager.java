// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.ProgRvManager): the programmatic rewarded-video manager (only its resume flag).
package com.ironsource.mediationsdk;

import android.app.Activity;

public class ProgRvManager {
    public boolean resumed;

    public void setResumed(Activity activity, boolean resumed) {
        this.resumed = resumed;
    }
}
