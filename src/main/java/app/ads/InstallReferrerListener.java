/*
 * Handles the install referrer client's setup result for VideoCallMain_Activity. Its only lasting
 * effect is calling Constant.setAdLoaded with true on an OK or FEATURE_NOT_SUPPORTED code.
 */
package app.ads;

import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.ixvovia.livetalk.videocall.Constant;
import com.ixvovia.livetalk.videocall.VideoCallMain_Activity;

public class InstallReferrerListener implements InstallReferrerStateListener {
    public final VideoCallMain_Activity activity;

    public InstallReferrerListener(VideoCallMain_Activity activity){
        this.activity = activity;
    }

    /**
     * OK and FEATURE_NOT_SUPPORTED both set the flag; SERVICE_UNAVAILABLE only logs, and any other
     * code does nothing.
     */
    public void onInstallReferrerSetupFinished(int responseCode){
        // Nested checks: OK is handled in the outer else and SERVICE_UNAVAILABLE in the inner
        // else. FEATURE_NOT_SUPPORTED is tested only after both are ruled out.
        if (responseCode != InstallReferrerResponse.OK) {
            if (responseCode != InstallReferrerResponse.SERVICE_UNAVAILABLE) {
                if (responseCode == InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                    Log.d("Install_Reffer", " API not available on the current Play Store app.");
                    // Missing referrer support still marks ads as loaded, the same as a successful
                    // connection.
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
     * A dropped connection is ignored; nothing here reconnects or changes the flag.
     */
    public void onInstallReferrerServiceDisconnected(){
    }
}
