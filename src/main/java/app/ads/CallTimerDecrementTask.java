/*
 * TimerTask that lowers activity.waitingTime once per run on the delayHandler and shows it with
 * two digits. Unlike CallCountdownTask, reaching zero always just ends the call.
 */
package app.ads;

import com.ixvovia.livetalk.videocall.LiveVideoCallActivity;

import java.util.TimerTask;

public class CallTimerDecrementTask extends TimerTask {
    public final LiveVideoCallActivity activity;

    public CallTimerDecrementTask(LiveVideoCallActivity activity) {
        this.activity = activity;
    }

    public void run(){
        activity.delayHandler.post(new Runnable() {
            @Override
            public void run() {
                long remaining = activity.waitingTime;
                if (remaining != 0) {
                    activity.waitingTime = remaining - 1;
                } else {
                    activity.endCall();
                }
                // Also runs after endCall, so the final display is 00.
                activity.waitingTimeCounter.setText(String.format("%02d", activity.waitingTime));
            }
        });
    }
}
