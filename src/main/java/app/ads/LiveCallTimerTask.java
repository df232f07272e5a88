/*
 * Advances the call duration by one second per timer run. It posts to the activity's mainHandler
 * to raise callElapsed and rewrite callDurationView as hours:minutes:seconds.
 */
package app.ads;

import android.widget.TextView;

import com.ixvovia.livetalk.videocall.LiveVideoCallActivity;

import java.util.TimerTask;

public class LiveCallTimerTask extends TimerTask {
    public final LiveVideoCallActivity activity;

    public LiveCallTimerTask(LiveVideoCallActivity activity){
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
                // For 3725 elapsed: seconds 5, total minutes 62, minutes 2, hours 1, shown as
                // 01:02:05.
                textView.setText(String.format("%02d", (totalMinutes - minutes) / 60) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
            }
        });
    }


}
