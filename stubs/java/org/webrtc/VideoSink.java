// Stand-in for the WebRTC Android SDK's VideoSink, no real media: a frame carries no pixels.
package org.webrtc;

public interface VideoSink {
    /**
     * Takes no frame, unlike the SDK's onFrame(VideoFrame).
     */
    void onFrame();
}
