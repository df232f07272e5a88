/*
 * Call clock tick: each timer run posts to mainHandler, which adds one to callElapsed and shows it
 * in callDurationView as zero-padded hh:mm:ss.
 */
package app.ads;

import android.widget.TextView;

import com.ixvovia.livetalk.videocall.LiveVideoCallActivity;

import java.util.TimerTask;

public class LiveTimerTask extends TimerTask {
    public final LiveVideoCallActivity activity;

    public LiveTimerTask(LiveVideoCallActivity activity){
        this.activity = activity;
    }

    public void run(){
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.callElapsed += 1;
                TextView textView = activity.callDurationView;
                long elapsed = activity.callElapsed;
                int seconds = ((int) elapsed) % 60;
                long totalMinutes = (elapsed - seconds) / 60;
                long minutes = totalMinutes % 60;
                // With 60 elapsed: seconds 0, total minutes 1, minutes 1, hours 0, so 00:01:00.
                // Hours past 99 print with more digits.
                textView.setText(String.format("%02d", (totalMinutes - minutes) / 60) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
            }
        });
    }
}
