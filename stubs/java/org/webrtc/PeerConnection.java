// Stand-in for the WebRTC Android SDK's PeerConnection, no real media and no network: it writes and reads SDP text, checks the offer/answer order, and connects once both descriptions and a remote candidate are in.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Every call is queued, in call order, on one worker thread that the connection owns
 * ("signaling_thread"), and every observer callback runs there. After close nothing queued runs
 * except the CLOSED callback.
 */
public class PeerConnection {
    /** Host gathering starts this long after the local description is set. */
    static final long GATHER_DELAY_MS = 200;
    /** Remote video frames (empty) arrive at 30 per second while connected. */
    static final long FRAME_INTERVAL_MS = 33;

    public enum IceConnectionState { CHECKING, CONNECTED, CLOSED }

    public enum IceGatheringState { COMPLETE }

    public enum TcpCandidatePolicy { DISABLED }

    public enum BundlePolicy { MAXBUNDLE }

    public enum RtcpMuxPolicy { REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_CONTINUALLY }

    public enum KeyType { ECDSA }

    /**
     * Only four callbacks here; WebRTC's Observer also has others, such as onSignalingChange,
     * onRenegotiationNeeded and onDataChannel.
     */
    public interface Observer {
        void onIceConnectionChange(IceConnectionState newState);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(String uri, String username, String password) {
            this.urls = Collections.singletonList(uri);
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final String uri;
            private String username = "";
            private String password = "";

            private Builder(String uri) {
                this.uri = uri;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(uri, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy;
        public BundlePolicy bundlePolicy;
        public RtcpMuxPolicy rtcpMuxPolicy;
        public ContinualGatheringPolicy continualGatheringPolicy;
        public KeyType keyType;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private static final Random random = new Random();
    private final RTCConfiguration config;
    private final Observer observer;
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "signaling_thread");
        thread.setDaemon(true);
        return thread;
    });
    // Touched on the worker thread only.
    private final List<MediaStream> localStreams = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    /** "local" or "remote" while that side's offer waits for an answer, null when stable. */
    private String offerFrom;
    private boolean gathering;
    private int remoteCandidates;
    private MediaStream remoteStream;
    private boolean connected;
    private volatile boolean closed;

    PeerConnection(RTCConfiguration config, Observer observer) {
        this.config = config;
        this.observer = observer;
    }

    public void addStream(MediaStream stream) {
        post(() -> localStreams.add(stream), 0, 0);
    }

    /**
     * The constraints are ignored here, in createAnswer too; WebRTC applies them, for example
     * OfferToReceiveVideo.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> sdpObserver.onCreateSuccess(
                new SessionDescription(SessionDescription.Type.OFFER, createSdp())), 0, 0);
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> {
            if ("remote".equals(offerFrom)) {
                sdpObserver.onCreateSuccess(
                        new SessionDescription(SessionDescription.Type.ANSWER, createSdp()));
            } else {
                sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription.");
            }
        }, 0, 0);
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> setDescription("local", sdpObserver, sdp), 0, 0);
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> setDescription("remote", sdpObserver, sdp), 0, 0);
    }

    /**
     * Here any candidate whose text begins with "candidate:" just counts toward connecting, with
     * no parsing or connectivity check, and nothing is returned; WebRTC's addIceCandidate parses
     * it and returns a boolean.
     */
    public void addIceCandidate(IceCandidate candidate) {
        post(() -> {
            if (candidate.sdp.startsWith("candidate:")) {
                remoteCandidates++;
                checkConnected();
            }
        }, 0, 0);
    }

    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        worker.execute(() -> observer.onIceConnectionChange(IceConnectionState.CLOSED));
        worker.shutdown();
    }

    private synchronized void post(Runnable task, long delayMs, long periodMs) {
        if (closed) {
            return;
        }
        Runnable guarded = () -> {
            if (!closed) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        };
        if (periodMs > 0) {
            worker.scheduleAtFixedRate(guarded, delayMs, periodMs, TimeUnit.MILLISECONDS);
        } else {
            worker.schedule(guarded, delayMs, TimeUnit.MILLISECONDS);
        }
    }

    private void setDescription(String side, SdpObserver sdpObserver, SessionDescription sdp) {
        boolean isOffer = sdp.type == SessionDescription.Type.OFFER;
        // Only the "v=0" prefix is checked, while WebRTC parses the whole SDP.
        if (sdp.description == null || !sdp.description.startsWith("v=0")) {
            sdpObserver.onSetFailure("Failed to parse SessionDescription.");
            return;
        }
        if (isOffer ? offerFrom != null && !offerFrom.equals(side) : offerFrom == null || offerFrom.equals(side)) {
            sdpObserver.onSetFailure("Failed to set " + side + " " + sdp.type.canonicalForm()
                    + " sdp: Called in wrong state: " + (offerFrom == null ? "stable" : "have-" + offerFrom + "-offer"));
            return;
        }
        // A provisional answer keeps the offer open for the final one.
        if (sdp.type != SessionDescription.Type.PRANSWER) {
            offerFrom = isOffer ? side : null;
        }
        if (side.equals("local")) {
            localDescription = sdp;
        } else {
            remoteDescription = sdp;
        }
        sdpObserver.onSetSuccess();
        if (side.equals("local") && !gathering) {
            gathering = true;
            post(this::gatherCandidates, GATHER_DELAY_MS, 0);
        }
        if (side.equals("remote") && remoteStream == null) {
            remoteStream = readRemoteStream(sdp.description);
            if (remoteStream != null) {
                observer.onAddStream(remoteStream);
            }
        }
        checkConnected();
    }

    /** One host candidate on the loopback address, for the first (bundled) m-line. */
    private void gatherCandidates() {
        // One loopback host candidate on a port from 49152 to 65535; the configured ICE servers
        // are never used, while WebRTC gathers from the device's interfaces and its STUN and TURN
        // servers.
        int port = 49152 + random.nextInt(16384);
        observer.onIceCandidate(new IceCandidate("0", 0,
                "candidate:1 1 udp 2122260223 127.0.0.1 " + port + " typ host"));
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    private void checkConnected() {
        // No checks are needed here: both descriptions and one counted remote candidate are
        // enough, and CHECKING and CONNECTED are reported back to back, while WebRTC waits for a
        // connectivity check to succeed.
        if (connected || localDescription == null || remoteDescription == null || remoteCandidates == 0) {
            return;
        }
        connected = true;
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        if (remoteStream != null) {
            // Each remote video track gets a frame with no pixels every 33 ms until close; WebRTC
            // delivers decoded VideoFrames.
            post(() -> {
                for (VideoTrack track : remoteStream.videoTracks) {
                    track.onFrame();
                }
            }, 0, FRAME_INTERVAL_MS);
        }
    }

    /**
     * The SDP offers only opus audio and VP8 video, with no fingerprint or candidates, unlike
     * WebRTC's full codec list.
     */
    private String createSdp() {
        List<String> audio = new ArrayList<>();
        List<String> video = new ArrayList<>();
        for (MediaStream stream : localStreams) {
            for (AudioTrack track : stream.audioTracks) {
                audio.add(stream.id + " " + track.id);
            }
            for (VideoTrack track : stream.videoTracks) {
                video.add(stream.id + " " + track.id);
            }
        }
        String ice = "a=ice-ufrag:" + randomToken(4) + "\r\na=ice-pwd:" + randomToken(24) + "\r\n";
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + (random.nextLong() & Long.MAX_VALUE)
                + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        if (config.bundlePolicy == BundlePolicy.MAXBUNDLE) {
            sdp.append("a=group:BUNDLE 0 1\r\n");
        }
        appendMedia(sdp, "audio", 0, "111", "opus/48000/2", ice, audio);
        appendMedia(sdp, "video", 1, "96", "VP8/90000", ice, video);
        return sdp.toString();
    }

    private void appendMedia(StringBuilder sdp, String kind, int mid, String payload, String codec,
            String ice, List<String> msids) {
        sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(payload).append("\r\n")
                .append("c=IN IP4 0.0.0.0\r\n").append(ice)
                .append("a=mid:").append(mid).append("\r\n")
                .append(msids.isEmpty() ? "a=recvonly\r\n" : "a=sendrecv\r\n");
        if (config.rtcpMuxPolicy == RtcpMuxPolicy.REQUIRE) {
            sdp.append("a=rtcp-mux\r\n");
        }
        sdp.append("a=rtpmap:").append(payload).append(' ').append(codec).append("\r\n");
        for (String msid : msids) {
            sdp.append("a=msid:").append(msid).append("\r\n");
        }
    }

    /** Builds the peer's stream from its "a=msid:<stream> <track>" lines; null when it sends none. */
    private static MediaStream readRemoteStream(String sdp) {
        MediaStream stream = null;
        String kind = "";
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                kind = line.substring(2, line.indexOf(' '));
            } else if (line.startsWith("a=msid:")) {
                String[] ids = line.substring("a=msid:".length()).split(" ");
                if (stream == null) {
                    stream = new MediaStream(ids[0]);
                }
                if (kind.equals("audio")) {
                    stream.addTrack(new AudioTrack(ids[1]));
                } else if (kind.equals("video")) {
                    stream.addTrack(new VideoTrack(ids[1]));
                }
            }
        }
        return stream;
    }

    private static String randomToken(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) {
            token.append(chars.charAt(random.nextInt(chars.length())));
        }
        return token.toString();
    }
}
