/*
 * Launches count floating popups of the same text over LocalVideoActivity's animation_holder view.
 * Each popup rises from bottom to top at 0.2 scale and reports to a PopupAnimationListener bound
 * to the activity.
 */
package app.ads;

import app.ads.popup.PopupAnimator;
import app.ads.popup.SlideDirection;

import com.ixvovia.livetalk.videocall.LocalVideoActivity;
import com.ixvovia.livetalk.videocall.R;

public class TextSlideRunnable implements Runnable {
    public final LocalVideoActivity activity;
    public final String text;
    public final int count;

    public TextSlideRunnable(LocalVideoActivity activity, int count, String text) {
        this.activity = activity;
        this.count = count;
        this.text = text;
    }

    @Override
    public void run() {
        // All popups are created and started within one run, so they begin together, and a count
        // of zero or less starts none. For example, count 3 starts three animators, each set to a
        // single item.
        for (int i = 0; i < count; i++) {
            // Float the text from the bottom to the top of the animation holder
            PopupAnimator popup = new PopupAnimator();
            // Each animator is given count 1, so this loop, not the animator, decides how many
            // copies appear.
            popup.count = 1;
            popup.scale = 0.2F;
            popup.startDirection = SlideDirection.BOTTOM;
            popup.endDirection = SlideDirection.TOP;
            popup.path = text;
            popup.listener = new PopupAnimationListener(activity);
            popup.start(activity, activity.findViewById(R.id.animation_holder));
        }
    }
}
