/*
 * Dialog button listener that only dismisses the dialog; nothing on the call activity changes.
 */
package app.ads;

import android.content.DialogInterface;

import com.ixvovia.livetalk.videocall.LiveVideoCallActivity;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final LiveVideoCallActivity activity;

    public CancelDialogClickListener(LiveVideoCallActivity activity) { this.activity = activity;}

    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
    }
}
