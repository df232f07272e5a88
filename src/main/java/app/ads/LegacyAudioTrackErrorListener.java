package app.ads;

import com.ixvovia.livetalk.videocall.LiveVideoCall_Activity;

import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * Audio playback error callbacks; every error is ignored.
 */
public class LegacyAudioTrackErrorListener implements JavaAudioDeviceModule.AudioTrackErrorCallback {
    public final LiveVideoCall_Activity activity;

    public LegacyAudioTrackErrorListener(LiveVideoCall_Activity activity) { this.activity = activity;}

    /**
     * A playback failure does not stop the call.
     */
    public void onWebRtcAudioTrackError(String errorMessage){

    }

    public void onWebRtcAudioTrackInitError(String errorMessage){

    }

    public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage){
    }
}
