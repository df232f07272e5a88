/*
 * Counts call time once per timer tick. Each run hands work to the activity's handler, which adds
 * one second to the activity's callDuration and rewrites txtCallDuration. The task keeps no count
 * of its own, so the display always follows callDuration.
 */
package app.ads;

import android.widget.TextView;

import com.ixvovia.livetalk.videocall.LocalVideoActivity;

import java.util.Locale;
import java.util.TimerTask;

public class CallTimerTask extends TimerTask {
    public final LocalVideoActivity activity;

    public CallTimerTask(LocalVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posting moves the read, increment and setText off the Timer's thread onto the handler's
        // thread.
        activity.handler.post(new Runnable() {

            @Override
            public void run() {
                // Advance the call duration by one second and show it as HH:mm:ss
                long elapsed = activity.callDuration + 1L;
                activity.callDuration = elapsed;
                TextView view = activity.txtCallDuration;
                // Example: elapsed 3725 gives seconds 5, totalMinutes 62, minutes 2 and hours 1,
                // shown as 01:02:05.
                int seconds = (int) elapsed % 60;
                long totalMinutes = (elapsed - seconds) / 60L;
                long minutes = totalMinutes % 60L;
                // Hours are never wrapped, and %02d only pads, so 100 hours prints as 100.
                long hours = (totalMinutes - minutes) / 60L;
                view.setText(String.format(Locale.getDefault(), "%02d", hours)
                    + ":" + String.format(Locale.getDefault(), "%02d", minutes)
                    + ":" + String.format(Locale.getDefault(), "%02d", seconds));
            }
        });
    }
}
