package app.ads;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixvovia.livetalk.videocall.Constant;
import com.ixvovia.livetalk.videocall.LiveVideoCallActivity;
import com.ixvovia.livetalk.videocall.LocalVideoActivity;

import java.util.TimerTask;

/**
 * Counts the waiting time down once per tick; at zero it either ends the call or plays the next
 * local video.
 */
public class CallCountdownTask extends TimerTask {
    public final LiveVideoCallActivity activity;

    public CallCountdownTask(LiveVideoCallActivity activity){
        this.activity = activity;
    }

    public void run(){
        // Runs on the delay handler so the view update happens on that handler's thread.
        this.activity.delayHandler.post(new Runnable() {
            @Override
            public void run() {
                LiveVideoCallActivity appActivity = activity;
                long j = appActivity.waitingTime;
                // Decrements until zero, so the counter never goes negative.
                if (j != 0) {
                    appActivity.waitingTime = j - 1;
                } else if (Constant.videoStatus == 0) {
                    appActivity.endCall();
                } else {
                    // Stops the countdown first so this branch runs once and later ticks do not
                    // repeat it.
                    appActivity.cancelWaitingTimer();
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("video_c", 0);
                    // The stored count cycles from 1 to videoCount: with 3 videos it goes 1, 2, 3,
                    // then back to 1.
                    int i = sharedPreferences.getInt("count", 0);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    int i2 = i + 1;
                    if (i2 > activity.videoCount) {
                        i2 = 1;
                    }
                    String path = Constant.videoLink;
                    String substring = path.substring(path.lastIndexOf("/") + 1);
                    int lastIndexOf = substring.lastIndexOf('.');
                    // Keeps the extension after the last dot; a name without a dot, or one that
                    // starts with a dot, gets an empty extension.
                    String substring2 = lastIndexOf > 0 ? substring.substring(lastIndexOf + 1) : "";
                    StringBuilder sb = new StringBuilder();
                    sb.append(i2);
                    sb.append(".");
                    sb.append(substring2);
                    // Replaces the file name with "<count>.<ext>", for example "3.mp4" where the
                    // name was "2.mp4".
                    String replace = Constant.videoLink.replace(substring, sb.toString());
                    Constant.videoLink = replace;
                    edit.putInt("count", i2);
                    // commit writes synchronously, so the new count is saved before the next
                    // activity starts.
                    edit.commit();
                    Log.e("EEE_EDIT", replace);
                    LiveVideoCallActivity appActivity1 = activity;
                    Intent intent = new Intent(appActivity1, LocalVideoActivity.class);
                    intent.putExtra("video_link", replace);
                    appActivity1.startActivity(intent);
                    // The local video activity is started before the call is ended.
                    appActivity1.endCall();
                }
                // Shows the remaining time as at least two digits, for example "07".
                activity.waitingTimeCounter.setText(String.format("%02d", new Object[]{Long.valueOf(activity.waitingTime)}));
            }
        });
    }
}
