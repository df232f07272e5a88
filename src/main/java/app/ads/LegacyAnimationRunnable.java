/*
 * Starts count separate popup animations in the activity's animation_holder view. Each shows the
 * image at path at a fifth of its size and slides from bottom to top.
 */
package app.ads;

import app.ads.popup.PopupAnimator;
import app.ads.popup.SlideDirection;

import com.ixvovia.livetalk.videocall.LiveVideoCallActivity;
import com.ixvovia.livetalk.videocall.R;

public class LegacyAnimationRunnable implements Runnable {
    public final int count;
    public final LiveVideoCallActivity activity;
    public final String path;

    public LegacyAnimationRunnable(LiveVideoCallActivity activity, int count, String path){
        this.activity = activity;
        this.count = count;
        this.path = path;
    }

    public void run(){
        // A count of zero or less starts nothing; each pass builds a new animator with one item
        // and its own PopupAnimationListener.
        for(int i=0;i<this.count;i++) {
            PopupAnimator animator = new PopupAnimator();
            animator.count = 1;
            animator.scale = 0.2F;
            animator.startDirection = SlideDirection.BOTTOM;
            animator.endDirection = SlideDirection.TOP;
            animator.path = this.path;
            animator.listener = new PopupAnimationListener(this.activity);
            animator.start(this.activity, this.activity.findViewById(R.id.animation_holder));
        }
    }
}
