/*
 * Playback error callback for the WebRTC audio device module; track runtime, init and start errors
 * are accepted and discarded, with no effect on the activity.
 */
package app.ads;

import com.ixvovia.livetalk.videocall.LiveVideoCallActivity;

import org.webrtc.audio.JavaAudioDeviceModule;

public class LiveAudioTrackErrorListener implements JavaAudioDeviceModule.AudioTrackErrorCallback {
    public final LiveVideoCallActivity activity;

    public LiveAudioTrackErrorListener(LiveVideoCallActivity activity){ this.activity = activity;}

    public void onWebRtcAudioTrackError(String errorMessage){

    }

    public void onWebRtcAudioTrackInitError(String errorMessage){

    }

    /**
     * The code and message are not read.
     */
    public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage){

    }
}
