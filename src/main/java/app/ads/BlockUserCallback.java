/*
 * Receives the result of the block-user request enqueued by ConfirmBlockClickListener. Both
 * callbacks end the call through the static LiveVideoCallActivity.endCallOf before the toast is
 * shown.
 */
package app.ads;

import android.widget.Toast;

import com.ixvovia.livetalk.videocall.LiveVideoCallActivity;
import com.ixvovia.livetalk.videocall.retromodel.VideoCallUserModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Ends the call whether the block request succeeds or fails, and tells the user which it was.
 */
public class BlockUserCallback implements Callback<VideoCallUserModel> {
    public final LiveVideoCallActivity activity;

    public BlockUserCallback(LiveVideoCallActivity activity){
        this.activity =  activity;
    }

    public void onResponse(Call<VideoCallUserModel> call, Response<VideoCallUserModel> response){
        LiveVideoCallActivity.endCallOf(this.activity);
        // An HTTP error status arrives here, not in onFailure, so isSuccessful chooses the
        // message: a 200 reply shows success, and a 404 shows failure.
        Toast.makeText(this.activity, response.isSuccessful() ? "Blocked user Successfully" : "Could not block user", Toast.LENGTH_SHORT).show();
    }

    public void onFailure(Call<VideoCallUserModel> call, Throwable t){
        LiveVideoCallActivity.endCallOf(this.activity);
        Toast.makeText(this.activity, "Could not block user", Toast.LENGTH_SHORT).show();
    }

}
