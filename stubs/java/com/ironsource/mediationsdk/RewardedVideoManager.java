// Stand-in for part of the IronSource mediation SDK (com.ironsource.mediationsdk.RewardedVideoManager): the rewarded-video manager (only its resume flag).
package com.ironsource.mediationsdk;

import android.app.Activity;

public class RewardedVideoManager {
    public boolean resumed;

    public void setResumed(Activity activity, boolean resumed) {
        this.resumed = resumed;
    }
}
