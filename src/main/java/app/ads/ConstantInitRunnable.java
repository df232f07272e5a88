package app.ads;

import com.ixvovia.livetalk.videocall.Constant;
import com.ixvovia.livetalk.videocall.LiveVideoCall_Activity;

/**
 * Runs the network check for the given activity when posted or executed.
 */
public final class ConstantInitRunnable implements Runnable {
    public final LiveVideoCall_Activity activity;

    public ConstantInitRunnable(LiveVideoCall_Activity activity) {
        this.activity = activity;
    }

    public final void run() {
        LiveVideoCall_Activity liveVideoCall_Activity = this.activity;
        Constant.isNetworkAvailable(liveVideoCall_Activity);
    }
}
