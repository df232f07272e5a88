package app.ads.popup;

/**
 * Edge of the animation holder that a popup starts from or ends at.
 */
public enum SlideDirection {
    /**
     * edge treats every value other than TOP as this edge.
     */
    BOTTOM,
    TOP
}
