/*
 * Receives the WebRTC audio module's playback track error callbacks for LiveVideoCallActivity.
 * Each of the three methods has an empty body, so errors pass unreported.
 */
package app.ads;

import com.ixvovia.livetalk.videocall.LiveVideoCallActivity;

import org.webrtc.audio.JavaAudioDeviceModule;

public class LegacyAudioTrackErrorListener implements JavaAudioDeviceModule.AudioTrackErrorCallback {
    public final LiveVideoCallActivity activity;

    public LegacyAudioTrackErrorListener(LiveVideoCallActivity activity) { this.activity = activity;}

    public void onWebRtcAudioTrackError(String errorMessage){

    }

    public void onWebRtcAudioTrackInitError(String errorMessage){

    }

    /**
     * Start failures are ignored whatever the code, like the other two.
     */
    public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage){
    }
}
