/*
 * Click listener that dismisses its dialog; the constructor's ContextHolder argument is not
 * stored.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener{
    public final Dialog dialog;

    public DialogDismissListener(ContextHolder contextHolder, Dialog dialog){
        this.dialog = dialog;
    }

    public void onClick(View view){
        this.dialog.dismiss();
    }
}
