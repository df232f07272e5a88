package app.ads;

import android.util.Log;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.ixvovia.livetalk.videocall.Constant;
import com.ixvovia.livetalk.videocall.VideoCallMain_Activity;

/**
 * Reacts to the install referrer setup result by setting the ad-loaded flag.
 */
public class InstallReferrerListener implements InstallReferrerStateListener {
    public final VideoCallMain_Activity activity;

    public InstallReferrerListener(VideoCallMain_Activity activity){
        this.activity = activity;
    }

    /**
     * Codes 0 and 2 both set the flag; code 1 only logs, and any other code does nothing.
     */
    public void onInstallReferrerSetupFinished(int setup){
        if (setup != 0) {
            if (setup != 1) {
                if (setup == 2) {
                    Log.d("Install_Reffer", " API not available on the current Play Store app.");
                    Constant.setAdLoaded(this.activity, true);
                }
            } else {
                Log.d("Install_Reffer", " Connection couldn't be established.");
                return;
            }
        } else {
            Log.d("Install_Reffer", " Connection established");
            Constant.setAdLoaded(this.activity, true);
        }
    }

    /**
     * Disconnect callback; nothing is done here.
     */
    public void onInstallReferrerServiceDisconnected(){
    }
}
