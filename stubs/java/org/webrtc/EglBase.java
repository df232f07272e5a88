// Stand-in for the WebRTC Android SDK's EglBase, no real media: the shared "EGL context" is a plain token.
package org.webrtc;

public class EglBase {
    public static class Context {
    }

    private final Context context = new Context();

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    /** The token holds no real context, so there is nothing to free. */
    public void release() {
    }
}
