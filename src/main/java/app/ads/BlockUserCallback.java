package app.ads;

import android.widget.Toast;

import com.ixvovia.livetalk.videocall.LiveVideoCallActivity;
import com.ixvovia.livetalk.videocall.retromodel.VideoCallUserModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Ends the call and shows the success toast whether the block request succeeds or fails.
 */
public class BlockUserCallback implements Callback<VideoCallUserModel> {
    public final LiveVideoCallActivity activity;

    public BlockUserCallback(LiveVideoCallActivity activity){
        this.activity =  activity;
    }

    public void onResponse(Call<VideoCallUserModel> call, Response<VideoCallUserModel> response){
        LiveVideoCallActivity.endCallOf(this.activity);
        Toast.makeText(this.activity, "Blocked user Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * The failure path also reports success to the user.
     */
    public void onFailure(Call<VideoCallUserModel> call, Throwable t){
        LiveVideoCallActivity.endCallOf(this.activity);
        Toast.makeText(this.activity, "Blocked user Successfully", Toast.LENGTH_SHORT).show();
    }

}
