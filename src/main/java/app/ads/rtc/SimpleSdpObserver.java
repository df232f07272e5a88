package app.ads.rtc;

import android.util.Log;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Logs the results of creating and setting session descriptions under the given tag. Callers
 * override onCreateSuccess to apply and send the description.
 */
public class SimpleSdpObserver implements SdpObserver {
    public final String logTag;

    public SimpleSdpObserver(String logTag) {
        this.logTag = logTag;
    }

    /**
     * Only logs. An override must apply and send the description, or it goes nowhere.
     */
    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        Log.d(logTag, "onCreateSuccess() called with: type = [" + sessionDescription.type + "]");
    }

    @Override
    public void onSetSuccess() {
        Log.d(logTag, "onSetSuccess() called");
    }

    /**
     * Failures are only logged. Nothing is retried or passed back.
     */
    @Override
    public void onCreateFailure(String error) {
        Log.d(logTag, "onCreateFailure() called with: error = [" + error + "]");
    }

    @Override
    public void onSetFailure(String error) {
        Log.d(logTag, "onSetFailure() called with: error = [" + error + "]");
    }
}
