package app.ads.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixvovia.livetalk.videocall.Constant;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * Signaling for one live call over socket.io at Constant.getSocketUrl(). On connect it emits
 * "create or join" with roomId. The server answers "created" (first in the room: initiator),
 * "joined" (second), tells the first "join", or answers "full". Everything else goes as "message"
 * to the other socket of the room: the string "got user media", or a JSON object whose "type" is
 * offer, answer, candidate, camera, emoji or bye. Listener callbacks are posted to the main
 * looper, and none arrive after close().
 */
public class SignalingClient {
    /**
     * Read when the socket connects, so it must be set before connect.
     */
    public String roomId;
    /**
     * These flags are only changed inside posted runnables, so on the main looper.
     */
    public boolean isInitiator;
    public boolean isStarted;
    public boolean isReady;
    /**
     * Checked inside each posted runnable, so events already queued when close() runs are dropped.
     */
    public boolean isClosed;
    public Socket socket;
    public Listener listener;
    public Context context;

    public interface Listener {
        void onCallEnded(String message);

        void onCameraFlagReceived(JSONObject message);

        void onEmojiReceived(JSONObject message);

        void onSignalEvent();

        void onSignalMessage(JSONObject message);

        void onIceCandidateReceived(JSONObject message);

        void onOfferReceived(JSONObject message);

        void onAnswerReceived(JSONObject message);

        void onCallConnected();

        void onMediaRequested();

        void tryToStart();
    }

    public void connect(Listener listener) {
        this.listener = listener;
        // The sender's name in candidate messages is read with this context.
        context = listener instanceof Context ? (Context) listener : null;
        try {
            socket = IO.socket(Constant.getSocketUrl());
        } catch (URISyntaxException e) {
            // On a bad URL the socket stays null, so every later send and logEvent does nothing.
            e.printStackTrace();
            return;
        }
        // Emitted straight from the socket thread without posting. It only reads roomId.
        socket.on(Socket.EVENT_CONNECT, args -> socket.emit("create or join", roomId));
        socket.on("created", args -> post(() -> isInitiator = true));
        socket.on("joined", args -> post(() -> isReady = true));
        // Sent to the first socket when the second arrives, so that side asks for media and tries
        // to start.
        socket.on("join", args -> post(() -> {
            isReady = true;
            listener.onMediaRequested();
            listener.tryToStart();
        }));
        socket.on("full", args -> post(listener::onSignalEvent));
        // Only the first argument is used. An event with none is handled as null, which ends in
        // onSignalEvent.
        socket.on("message", args -> post(() -> onMessage(args.length > 0 ? args[0] : null)));
        socket.connect();
    }

    /**
     * Runs a socket event on the main looper, unless the client was closed in the meantime.
     */
    private void post(Runnable runnable) {
        // Each event gets its own Handler. All post to the main looper, so event order is kept.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isClosed) {
                runnable.run();
            }
        });
    }

    private void onMessage(Object message) {
        if ("got user media".equals(message)) {
            // Only the initiator's "got user media" is answered, so the two never ping-pong.
            if (isInitiator) {
                listener.tryToStart();
            } else {
                listener.onCallConnected();
            }
            return;
        }
        // Any other string, or null, is reported as onSignalEvent.
        if (!(message instanceof JSONObject)) {
            listener.onSignalEvent();
            return;
        }
        JSONObject json = (JSONObject) message;
        // A missing type reads as "" and falls to onSignalMessage.
        switch (json.optString("type")) {
            case "offer":
                listener.onOfferReceived(json);
                break;
            case "answer":
                listener.onAnswerReceived(json);
                break;
            case "candidate":
                listener.onIceCandidateReceived(json);
                break;
            case "camera":
                listener.onCameraFlagReceived(json);
                break;
            case "emoji":
                listener.onEmojiReceived(json);
                break;
            case "bye":
                listener.onCallEnded("bye");
                break;
            default:
                listener.onSignalMessage(json);
        }
    }

    /**
     * Sends a plain string message to the peer, such as "got user media".
     */
    public void logEvent(String message) {
        if (socket != null) {
            socket.emit("message", message);
        }
    }

    public void sendIceCandidate(IceCandidate iceCandidate) {
        // Constant.currentUser must be set before the first candidate is sent; its getId() is
        // called here.
        send("candidate", "label", iceCandidate.sdpMLineIndex, "id", iceCandidate.sdpMid,
                "candidate", iceCandidate.sdp, "nikename", Constant.getUserName(context),
                "user_id", Constant.currentUser.getId());
    }

    public void sendSessionDescription(SessionDescription sessionDescription) {
        // canonicalForm gives "offer" or "answer", which the peer's onMessage switch routes.
        send(sessionDescription.type.canonicalForm(), "sdp", sessionDescription.description);
    }

    public void sendCameraFlag(boolean cameraFlag) {
        send("camera", "cameraFlag", cameraFlag);
    }

    public void sendEmoji(String emojiName, int count) {
        send("emoji", "emoji_name", emojiName, "emoji_count", count);
    }

    /**
     * Sends {"type": type, key1: value1, ...} to the peer.
     */
    private void send(String type, Object... keysAndValues) {
        // Before connect, or after a bad URL, nothing is sent.
        if (socket == null) {
            return;
        }
        JSONObject message = new JSONObject();
        try {
            message.put("type", type);
            // Pairs must alternate a String key and a value. An odd count throws
            // ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                message.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // The message is still emitted with whatever was put before the failure.
            e.printStackTrace();
        }
        socket.emit("message", message);
    }

    /**
     * Says "bye" to the peer and disconnects. Later calls do nothing.
     */
    public void close() {
        if (isClosed) {
            return;
        }
        // Set first so queued events are dropped. send does not check the flag, so "bye" still
        // goes out.
        isClosed = true;
        if (socket != null) {
            // "bye" goes before the disconnect, so the peer is told while the socket is still up.
            send("bye");
            socket.disconnect();
        }
    }
}
