package app.ads;

import android.widget.Toast;

import com.ixvovia.livetalk.videocall.LiveVideoCallActivity;
import com.ixvovia.livetalk.videocall.retromodel.VideoCallUserModel;

import i.c0;
import i.d_2;
import i.f_2;

/**
 * Ends the call and shows the success toast whether the block request succeeds or fails.
 */
public class BlockUserCallback implements f_2<VideoCallUserModel> {
    public final LiveVideoCallActivity activity;

    public BlockUserCallback(LiveVideoCallActivity activity){
        this.activity =  activity;
    }

    public void a(d_2<VideoCallUserModel> call, c0<VideoCallUserModel> response){
        LiveVideoCallActivity.endCallOf(this.activity);
        Toast.makeText(this.activity, "Blocked user Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * The failure path also reports success to the user.
     */
    public void b(d_2<VideoCallUserModel> call, Throwable t){
        LiveVideoCallActivity.endCallOf(this.activity);
        Toast.makeText(this.activity, "Blocked user Successfully", Toast.LENGTH_SHORT).show();
    }

}
