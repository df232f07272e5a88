/*
 * Click listener for Start_Activity that only dismisses the dialog it was built with; the stored
 * activity reference is not read by the click.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.ixvovia.livetalk.videocall.Start_Activity;

public class StartDialogDismissListener implements View.OnClickListener{
    public final Start_Activity activity;
    public final Dialog dialog;

    public StartDialogDismissListener(Start_Activity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view){
        dialog.dismiss();
    }
}
