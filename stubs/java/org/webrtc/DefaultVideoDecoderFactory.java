// Stand-in for the WebRTC Android SDK's DefaultVideoDecoderFactory, no real media: it decodes nothing.
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
