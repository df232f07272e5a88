/*
 * Launches count popup animations of the image at path inside animation_holder. Each is a new
 * PopupAnimator at scale 0.2 moving from the bottom edge to the top.
 */
package app.ads;

import app.ads.popup.PopupAnimator;
import app.ads.popup.SlideDirection;

import com.ixvovia.livetalk.videocall.LiveVideoCallActivity;
import com.ixvovia.livetalk.videocall.R;

public class ShowAnimationRunnable implements Runnable {
    public final int count;
    public final LiveVideoCallActivity activity;
    public final String path;

    public ShowAnimationRunnable(LiveVideoCallActivity activity, int count, String path){
        this.activity = activity;
        this.count = count;
        this.path = path;
    }

    public void run(){
        // Animators are independent, one item each, all started in the same pass; count 5 gives
        // five overlapping popups, and count 0 gives none.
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
