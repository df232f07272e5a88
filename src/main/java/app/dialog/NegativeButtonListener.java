/*
 * Click handler for the dialog's NO button. It forwards the tap to the dialog's negativeListener
 * when one is set and otherwise ignores it.
 */
package app.dialog;

import android.view.View;

public class NegativeButtonListener implements View.OnClickListener {

    public final CustomDialog dialog;

    public NegativeButtonListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.negativeListener != null) {
            dialog.negativeListener.onButtonClick(dialog);
        }
    }
}
