/*
 * Receives the WebRTC audio module's recording error callbacks for a LiveVideoCallActivity and
 * ignores all three, so no failure is logged or shown.
 */
package app.ads;

import com.ixvovia.livetalk.videocall.LiveVideoCallActivity;

import org.webrtc.audio.JavaAudioDeviceModule;

public class LegacyAudioRecordErrorListener implements JavaAudioDeviceModule.AudioRecordErrorCallback {
    public final LiveVideoCallActivity activity;

    public LegacyAudioRecordErrorListener(LiveVideoCallActivity activity){ this.activity = activity; }

    public void onWebRtcAudioRecordError(String errorMessage){

    }

    public void onWebRtcAudioRecordInitError(String errorMessage){

    }

    /**
     * The error code is not examined; every start failure is dropped alike.
     */
    public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage){

    }
}
