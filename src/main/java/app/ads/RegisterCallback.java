/*
 * Retrofit callback for the registration request of VideoCallMain_Activity. It stores a returned
 * RegisterModel in Constant.currentUser, the user whose id ConfirmBlockClickListener sends when
 * blocking.
 */
package app.ads;

import com.ixvovia.livetalk.videocall.Constant;
import com.ixvovia.livetalk.videocall.VideoCallMain_Activity;
import com.ixvovia.livetalk.videocall.retromodel.RegisterModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterCallback implements Callback<RegisterModel> {
    public final VideoCallMain_Activity activity;

    public RegisterCallback(VideoCallMain_Activity activity){
        this.activity = activity;
    }

    public void onResponse(Call<RegisterModel> call, Response<RegisterModel> response){
        // An error status has no body; the earlier current user then stays in place.
        RegisterModel registerModel = response.body();
        if (registerModel != null) {
            Constant.currentUser = registerModel;
        }
    }
    /**
     * Network or conversion failures are dropped, leaving Constant.currentUser unchanged.
     */
    public void onFailure(Call<RegisterModel> call, Throwable t){
    }
}
