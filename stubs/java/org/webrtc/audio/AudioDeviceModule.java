// Stand-in for the WebRTC Android SDK's AudioDeviceModule, no real media: there is no audio device.
package org.webrtc.audio;

public interface AudioDeviceModule {
}
