/*
 * Closes the start dialog only when both the terms box and the age box are ticked. Otherwise a
 * short toast asks for both and the dialog stays open.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.ixvovia.livetalk.videocall.Start_Activity;

public class TermsAcceptClickListener implements View.OnClickListener{
    public final Start_Activity activity;
    public final Dialog dialog;
    public final CheckBox ageBox;
    public final CheckBox termsBox;

    /**
     * Parameter order is terms box, then age box; swapping them changes nothing, since both must
     * be checked.
     */
    public TermsAcceptClickListener(Start_Activity activity, CheckBox termsBox, CheckBox ageBox, Dialog dialog){
        this.activity = activity;
        this.termsBox = termsBox;
        this.ageBox= ageBox;
        this.dialog = dialog;
    }

    public void onClick(View view){
        if (this.termsBox.isChecked() && this.ageBox.isChecked()) {
            this.dialog.dismiss();
            return;
        }
        Toast.makeText(this.activity, "Accept both condition !", Toast.LENGTH_SHORT).show();
    }

}
