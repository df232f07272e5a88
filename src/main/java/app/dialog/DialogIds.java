/*
 * View ID constants that CustomDialog passes to findViewById to find its title, subtitle, buttons
 * and separator.
 */
package app.dialog;

public final class DialogIds {
    public static final int dialogButtonOK = 2131362009;
    public static final int dialogButtonNO = 2131362008;
    public static final int separator = 2131362303;
    public static final int subtitle = 2131362343;
    public static final int title = 2131362382;
    public static final int line = 2131362136;
}
