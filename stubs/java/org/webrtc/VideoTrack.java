// Stand-in for the WebRTC Android SDK's VideoTrack, no real media: it passes each frame on to its sinks.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack {
    final String id;
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();

    VideoTrack(String id) {
        this.id = id;
    }

    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }

    void onFrame() {
        for (VideoSink sink : sinks) {
            sink.onFrame();
        }
    }
}
