/*
 * Click handler for the dialog's OK button. It forwards the tap to the dialog's positiveListener
 * when one is set and otherwise ignores it.
 */
package app.dialog;

import android.view.View;

public class PositiveButtonListener implements View.OnClickListener {

    public final CustomDialog dialog;

    public PositiveButtonListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.positiveListener != null) {
            dialog.positiveListener.onButtonClick(dialog);
        }
    }
}
