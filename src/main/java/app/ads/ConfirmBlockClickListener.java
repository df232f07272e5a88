package app.ads;

import android.content.DialogInterface;

import app.ads.api.ApiClientFactory;
import app.ads.api.ApiService;

import com.ixvovia.livetalk.videocall.Constant;
import com.ixvovia.livetalk.videocall.LiveVideoCallActivity;

/**
 * Confirms the block: closes the dialog, then asks the API to block the user in
 * Constant.peerUserId.
 */
public class ConfirmBlockClickListener implements DialogInterface.OnClickListener {
    public final LiveVideoCallActivity activity;

    public ConfirmBlockClickListener(LiveVideoCallActivity activity){
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
        // Needs Constant.currentUser to be set already, because its id is read here.
        ApiClientFactory.getInstance().create(ApiService.class).blockUser(Constant.currentUser.getId(), Constant.peerUserId).enqueue(new BlockUserCallback(activity));
    }
}
