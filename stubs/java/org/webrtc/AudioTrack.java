// Stand-in for the WebRTC Android SDK's AudioTrack, no real media: it only keeps its id and enabled flag.
package org.webrtc;

public class AudioTrack {
    final String id;
    private volatile boolean enabled = true;

    AudioTrack(String id) {
        this.id = id;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }
}
