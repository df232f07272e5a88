/*
 * Copies each animation frame's value into slot index of the indicator's animatedValues and
 * invalidates the drawable so it redraws. The cast needs a float-valued animator and an index
 * within the array.
 */
package ui.styles.animation;

import android.animation.ValueAnimator;

public class IndicatorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final IndicatorDrawable indicator;
    public final int index;

    public IndicatorAnimationListener(IndicatorDrawable indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        indicator.animatedValues[index] = (float) animation.getAnimatedValue();
        indicator.invalidateSelf();
    }
}
