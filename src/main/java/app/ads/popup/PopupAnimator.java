/*
 * Spawns count floating copies of one emoji asset inside holder, each a 48 dp ImageView at a
 * random x. Each copy moves in y from just past the startDirection edge to just past the
 * endDirection edge while scaling from 1 to scale. Set the public fields before calling start.
 * start never removes views itself; that happens only if the listener does it.
 */
package app.ads.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Floats count images of assets/emojis/path across the holder, from the startDirection edge to the
 * endDirection edge, shrinking toward scale. The listener gets each animation's end.
 */
public class PopupAnimator {
    public int count;
    public float scale;
    public SlideDirection startDirection;
    public SlideDirection endDirection;
    public String path;
    public Animator.AnimatorListener listener;

    public final Random random = new Random();

    public void start(Activity activity, ViewGroup holder) {
        Bitmap bitmap;
        try {
            // The bitmap is decoded once and shared by all count views; a missing asset logs and
            // returns before any view is added.
            InputStream stream = activity.getAssets().open("emojis/" + path);
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            Log.e("PopupAnimator", "emoji not found: " + path, e);
            return;
        }
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView view = new ImageView(activity);
            view.setImageBitmap(bitmap);
            holder.addView(view, new ViewGroup.LayoutParams(size, size));
            // A random column, so several popups do not cover each other.
            view.setTranslationX(random.nextInt(Math.max(1, holder.getWidth() - size)));
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, edge(startDirection, holder, size),
                            edge(endDirection, holder, size)),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1F, scale),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1F, scale));
            // Each popup takes 2000 to 3499 ms, so popups from one start drift apart.
            animator.setDuration(2000 + random.nextInt(1500));
            if (listener != null) {
                animator.addListener(listener);
            }
            animator.start();
        }
    }

    // The y position just outside the given edge of the holder.
    public static float edge(SlideDirection direction, ViewGroup holder, int size) {
        // TOP gives -size, which hides the whole view above the holder; BOTTOM gives the holder
        // height. For example, with height 1000 and size 144, BOTTOM to TOP runs y from 1000 to
        // -144.
        return direction == SlideDirection.TOP ? -size : holder.getHeight();
    }
}
