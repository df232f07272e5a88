// Stand-in for the WebRTC Android SDK's VideoDecoderFactory, no real media: there are no codecs.
package org.webrtc;

/**
 * This has no createDecoder method, unlike the SDK.
 */
public interface VideoDecoderFactory {
}
