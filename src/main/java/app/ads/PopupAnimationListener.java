/*
 * Animation-end handler that takes the animated view out of its parent. It fits the
 * ObjectAnimators that PopupAnimator builds, whose target is the popup view, so finished popups
 * don't pile up in the holder.
 */
package app.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Removes a finished popup's view from its holder, on the activity's UI thread.
 */
public class PopupAnimationListener extends AnimatorListenerAdapter {
    public final Activity activity;

    public PopupAnimationListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The cast needs an ObjectAnimator, and the target is read before posting so the Runnable
        // holds the view itself.
        final Object target = ((ObjectAnimator) animation).getTarget();
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The parent check turns a second removal, or a view never added, into a no-op;
                // the removal is posted because view tree changes must run on the UI thread.
                if (target instanceof View && ((View) target).getParent() != null) {
                    ((ViewGroup) ((View) target).getParent()).removeView((View) target);
                }
            }
        });
    }
}
