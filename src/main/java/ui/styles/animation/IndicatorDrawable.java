/*
 * Drawable of three dots whose radii are scaled by animatedValues, which draw reads on each pass.
 * start runs one repeating ValueAnimator per dot, each offset by 120 ms, and stop ends and drops
 * all three.
 */
package ui.styles.animation;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Loading indicator: three dots in a row that pulse one after another. Each dot's scale is kept in
 * animatedValues by its IndicatorAnimationListener.
 */
public class IndicatorDrawable extends Drawable implements Animatable {
    public final float[] animatedValues = {1F, 1F, 1F};
    public final ValueAnimator[] animators = new ValueAnimator[3];
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorDrawable() {
        paint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float step = bounds.width() / 3F;
        // Each dot gets a third of the width, and its radius is 80% of half the smaller of that
        // third and the height. For bounds of 90x20: step is 30, radius is 8, centers are at 15,
        // 45 and 75, and a dot at scale 0.3 has radius 2.4.
        float radius = Math.min(step, bounds.height()) / 2F * 0.8F;
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(bounds.left + step * i + step / 2F, bounds.exactCenterY(),
                    radius * animatedValues[i], paint);
        }
    }

    @Override
    public void start() {
        // Keeps a second call from stacking a new set of animators on the running ones.
        if (isRunning()) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            // The scale goes from 1 to 0.3 and back over 750 ms, forever; start delays of 0, 120
            // and 240 ms make the dip travel from left to right.
            ValueAnimator animator = ValueAnimator.ofFloat(1F, 0.3F, 1F);
            animator.setDuration(750);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setStartDelay(120L * i);
            animator.addUpdateListener(new IndicatorAnimationListener(this, i));
            animator.start();
            animators[i] = animator;
        }
    }

    @Override
    public void stop() {
        for (int i = 0; i < 3; i++) {
            if (animators[i] != null) {
                // end jumps the animator to its last value, 1, before the slot is cleared.
                animators[i].end();
                animators[i] = null;
            }
        }
    }

    @Override
    public boolean isRunning() {
        // Only the first animator is checked; stop clears all three slots, so this is false after
        // stop.
        return animators[0] != null && animators[0].isStarted();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
