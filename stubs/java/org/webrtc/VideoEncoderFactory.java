// Stand-in for the WebRTC Android SDK's VideoEncoderFactory, no real media: there are no codecs.
package org.webrtc;

/**
 * This has no createEncoder method, unlike the SDK.
 */
public interface VideoEncoderFactory {
}
