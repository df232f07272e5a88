/*
 * Layout resource ID that CustomDialog sets as its dialog content.
 */
package app.dialog;

public final class DialogLayouts {
    public static final int alerts_two_buttons = 2131558437;
}
