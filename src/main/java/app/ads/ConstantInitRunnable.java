/*
 * Runnable wrapper that, each time it runs, calls Constant.isNetworkAvailable with the call
 * activity as context, so the check can be posted or scheduled.
 */
package app.ads;

import com.ixvovia.livetalk.videocall.Constant;
import com.ixvovia.livetalk.videocall.LiveVideoCallActivity;

public final class ConstantInitRunnable implements Runnable {
    public final LiveVideoCallActivity activity;

    public ConstantInitRunnable(LiveVideoCallActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Constant.isNetworkAvailable(this.activity);
    }
}
