// Stand-in for the WebRTC Android SDK's AudioSource, no real media.
package org.webrtc;

public class AudioSource {
    public void dispose() {
    }
}
