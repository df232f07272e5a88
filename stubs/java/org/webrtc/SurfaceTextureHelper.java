// Stand-in for the WebRTC Android SDK's SurfaceTextureHelper, no real media: it only names the capture thread.
package org.webrtc;

public class SurfaceTextureHelper {
    final String threadName;

    private SurfaceTextureHelper(String threadName) {
        this.threadName = threadName;
    }

    /**
     * Starts no thread, and sharedContext is ignored.
     */
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    /** Nothing to stop: this stand-in runs no thread of its own. */
    public void dispose() {
    }
}
