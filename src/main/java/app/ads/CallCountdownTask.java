/*
 * Counts down the waiting time of a LiveVideoCallActivity, one tick per timer run, on the
 * activity's delayHandler. Each tick lowers waitingTime and rewrites waitingTimeCounter. When the
 * time is used up and Constant.videoStatus is 0, the call ends. Otherwise the timer is cancelled
 * and the next numbered video is chosen. That choice is saved in preferences and
 * Constant.videoLink, opened in LocalVideoActivity, and then the call ends.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixvovia.livetalk.videocall.Constant;
import com.ixvovia.livetalk.videocall.LiveVideoCallActivity;
import com.ixvovia.livetalk.videocall.LocalVideoActivity;

import java.util.TimerTask;

public class CallCountdownTask extends TimerTask {
    public final LiveVideoCallActivity activity;

    public CallCountdownTask(LiveVideoCallActivity activity){
        this.activity = activity;
    }

    public void run(){
        // TimerTask runs on the timer's own thread, so the work is handed to the handler before
        // any field or view is touched.
        this.activity.delayHandler.post(new Runnable() {
            @Override
            public void run() {
                long remaining = activity.waitingTime;
                if (remaining != 0) {
                    activity.waitingTime = remaining - 1;
                } else if (Constant.videoStatus == 0) {
                    activity.endCall();
                } else {
                    activity.cancelWaitingTimer();
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("video_c", Context.MODE_PRIVATE);
                    int count = sharedPreferences.getInt("count", 0);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    int nextCount = count + 1;
                    // Wraps the stored index: with videoCount 3, a saved 3 becomes 4 and wraps
                    // back to 1.
                    if (nextCount > activity.videoCount) {
                        nextCount = 1;
                    }
                    String path = Constant.videoLink;
                    String fileName = path.substring(path.lastIndexOf("/") + 1);
                    int lastDot = fileName.lastIndexOf('.');
                    // For "clip/2.mp4" the name is "2.mp4" and the extension is "mp4". With no dot
                    // after the first character, the extension is empty.
                    String extension = lastDot > 0 ? fileName.substring(lastDot + 1) : "";
                    StringBuilder sb = new StringBuilder();
                    sb.append(nextCount);
                    sb.append(".");
                    sb.append(extension);
                    String nextLink = Constant.videoLink.replace(fileName, sb.toString());
                    Constant.videoLink = nextLink;
                    edit.putInt("count", nextCount);
                    edit.commit();
                    Log.e("EEE_EDIT", nextLink);
                    Intent intent = new Intent(activity, LocalVideoActivity.class);
                    intent.putExtra("video_link", nextLink);
                    activity.startActivity(intent);
                    activity.endCall();
                }
                // Runs in every branch, so after endCall at zero the counter reads 00.
                activity.waitingTimeCounter.setText(String.format("%02d", activity.waitingTime));
            }
        });
    }
}
