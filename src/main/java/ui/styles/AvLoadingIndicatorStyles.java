package ui.styles;

/**
 * Style resource ids of the loading indicator view.
 */
public final class AvLoadingIndicatorStyles {

    /**
     * Base style id, assigned in the static block rather than inline; the two variants follow it
     * as consecutive ids.
     */
    public static final int AVLoadingIndicatorView;

    public static final int AVLoadingIndicatorView_Large = 2131886081;

    public static final int AVLoadingIndicatorView_Small = 2131886082;

    static {
        AVLoadingIndicatorView = 2131886080;
    }
}
