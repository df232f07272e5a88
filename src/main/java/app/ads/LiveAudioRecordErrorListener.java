/*
 * Recording error callback for the WebRTC audio device module; runtime, init and start errors all
 * reach empty methods and leave the call as it is.
 */
package app.ads;

import com.ixvovia.livetalk.videocall.LiveVideoCallActivity;

import org.webrtc.audio.JavaAudioDeviceModule;

public class LiveAudioRecordErrorListener implements JavaAudioDeviceModule.AudioRecordErrorCallback {
    public final LiveVideoCallActivity activity;

    public LiveAudioRecordErrorListener(LiveVideoCallActivity activity) { this.activity = activity;}

    public void onWebRtcAudioRecordError(String errorMessage){

    }

    public void onWebRtcAudioRecordInitError(String errorMessage){

    }

    /**
     * No branch on the start error code.
     */
    public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage){

    }
}
