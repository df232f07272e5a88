/*
 * Builds an Android Dialog from a two-button layout, fills in its title and subtitle, applies an
 * optional typeface and connects both buttons to click handlers. The view fields are set once, in
 * the constructor. The public listener fields are read only when a button is tapped, so callers
 * may assign them after construction.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

public class CustomDialog {
    public Dialog dialog;
    public TextView titleView;
    public TextView subtitleView;
    public TextView okButton;
    public TextView noButton;
    public View separatorView;

    public DialogButtonListener positiveListener;
    public DialogButtonListener negativeListener;

    public boolean canceled = false;
    public boolean negativeVisible;

    public CustomDialog(Context context, String title, String subTitle, boolean positiveBold, Typeface typeface, boolean cancelable) {
        dialog = new Dialog(context);

        // must be called before any of the views are looked up
        dialog.setContentView(DialogLayouts.alerts_two_buttons);


        // getWindow can return null, so the transparent background is set only when a window
        // exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        titleView = dialog.findViewById(DialogIds.title);
        subtitleView = dialog.findViewById(DialogIds.subtitle);
        okButton = dialog.findViewById(DialogIds.dialogButtonOK);
        noButton = dialog.findViewById(DialogIds.dialogButtonNO);
        separatorView = dialog.findViewById(DialogIds.separator);

        dialog.setCancelable(cancelable);


        titleView.setText(title);
        subtitleView.setText(subTitle);
        if (typeface != null) {
            // The given font keeps the weight that the layout gives each view.
            for (TextView view : new TextView[] {titleView, subtitleView, noButton}) {
                view.setTypeface(typeface, view.getTypeface() == null ? Typeface.NORMAL : view.getTypeface().getStyle());
            }
        }
        // The OK button is styled even when typeface is null. Android then uses the default family
        // in the chosen style, so positiveBold still takes effect.
        if (positiveBold) {
            okButton.setTypeface(typeface, Typeface.BOLD);
        } else {
            okButton.setTypeface(typeface, Typeface.NORMAL);
        }

        // Each handler holds this dialog and reads its listener field at click time. If that
        // listener is unset, a tap does nothing.
        okButton.setOnClickListener(new PositiveButtonListener(this));

        noButton.setOnClickListener(new NegativeButtonListener(this));


    }



}
