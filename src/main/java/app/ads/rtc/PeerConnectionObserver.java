package app.ads.rtc;

import android.util.Log;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/**
 * Logs every peer connection callback under the given tag. Callers subclass it and call super
 * before their own handling. The callbacks come on WebRTC's signaling thread, not the UI thread.
 */
public class PeerConnectionObserver implements PeerConnection.Observer {
    public final String logTag;

    /**
     * The tag every callback below logs under.
     */
    public PeerConnectionObserver(String logTag) {
        this.logTag = logTag;
    }

    /**
     * Runs on WebRTC's signaling thread. Views must be reached by posting to the UI thread.
     */
    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        Log.d(logTag, "onIceConnectionChange() called with: iceConnectionState = [" + iceConnectionState + "]");
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        Log.d(logTag, "onIceGatheringChange() called with: iceGatheringState = [" + iceGatheringState + "]");
    }

    /**
     * Only logs. A subclass must forward candidates through signaling, or the peer never gets
     * them.
     */
    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        Log.d(logTag, "onIceCandidate() called with: iceCandidate = [" + iceCandidate + "]");
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        Log.d(logTag, "onAddStream() called with: mediaStream = [" + mediaStream + "]");
    }
}
