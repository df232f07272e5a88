/*
 * Clears the first-launch flag on every click and starts connecting once the static
 * dialogClickCount is nonzero.
 */
package app.ads;

import android.content.DialogInterface;

import com.ixvovia.livetalk.videocall.Constant;
import com.ixvovia.livetalk.videocall.VideoCallMain_Activity;

public class VideoCallDialogClickListener implements DialogInterface.OnClickListener {
    public final VideoCallMain_Activity activity;

    public VideoCallDialogClickListener(VideoCallMain_Activity activity){
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which){
        Constant.setFirstLaunch(this.activity, false);
        // The counter lives on VideoCallMain_Activity, so it persists across dialogs: at 0 the
        // click only counts, and at 1 or more it connects.
        if(VideoCallMain_Activity.dialogClickCount != 0)
            VideoCallMain_Activity.startConnect(this.activity);
        VideoCallMain_Activity.dialogClickCount++;
    }
}
