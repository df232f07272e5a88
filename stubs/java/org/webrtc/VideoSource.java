// Stand-in for the WebRTC Android SDK's VideoSource, no real media: it hands each captured frame to its tracks.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSource {
    final List<VideoTrack> tracks = new CopyOnWriteArrayList<>();

    public CapturerObserver getCapturerObserver() {
        return () -> {
            for (VideoTrack track : tracks) {
                track.onFrame();
            }
        };
    }

    /** The source hands no more frames to its tracks. */
    public void dispose() {
        tracks.clear();
    }
}
