// Stand-in for the WebRTC Android SDK's CapturerObserver, no real media: a captured frame carries no pixels.
package org.webrtc;

public interface CapturerObserver {
    void onFrameCaptured();
}
