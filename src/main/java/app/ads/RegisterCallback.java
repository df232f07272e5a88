package app.ads;

import com.ixvovia.livetalk.videocall.Constant;
import com.ixvovia.livetalk.videocall.VideoCallMain_Activity;
import com.ixvovia.livetalk.videocall.retromodel.RegisterModel;

import i.c0;
import i.d_2;
import i.f_2;

/**
 * Stores the registered user from a successful response as the current user.
 */
public class RegisterCallback implements f_2<RegisterModel> {
    public final VideoCallMain_Activity activity;

    public RegisterCallback(VideoCallMain_Activity activity){
        this.activity = activity;
    }

    public void a(d_2<RegisterModel> call, c0<RegisterModel> response){
        // The response body is taken without a null check, so the current user can be set to null.
        RegisterModel registerModel = response.b;
        Constant.currentUser = registerModel;
    }
    /**
     * Failures are ignored, and any earlier current user stays in place.
     */
    public void b(d_2<RegisterModel> call, Throwable t){
    }
}
