/*
 * Callback for a button tap, given the CustomDialog whose button was pressed.
 */
package app.dialog;

public interface DialogButtonListener {
    void onButtonClick(CustomDialog dialog);
}
