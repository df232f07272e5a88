// Stand-in for the WebRTC Android SDK's CameraVideoCapturer, no real media: while started it reports an empty frame at the asked frame rate.
package org.webrtc;

import android.content.Context;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class CameraVideoCapturer implements VideoCapturer {
    public interface CameraEventsHandler {
        void onCameraOpening(String cameraName);
    }

    public interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);
    }

    private final CameraEnumerator enumerator;
    private final CameraEventsHandler eventsHandler;
    private String cameraName;
    private String threadName;
    private CapturerObserver observer;
    private Timer timer;

    CameraVideoCapturer(CameraEnumerator enumerator, String cameraName, CameraEventsHandler eventsHandler) {
        this.enumerator = enumerator;
        this.cameraName = cameraName;
        this.eventsHandler = eventsHandler;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context,
            CapturerObserver capturerObserver) {
        threadName = surfaceTextureHelper.threadName;
        observer = capturerObserver;
    }

    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        stopCapture();
        if (eventsHandler != null) {
            eventsHandler.onCameraOpening(cameraName);
        }
        timer = new Timer(threadName, true);
        // Here a timer reports frames with no pixels every 1000 / framerate ms, 33 ms at 30 fps,
        // while WebRTC delivers camera VideoFrames.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                observer.onFrameCaptured();
            }
        }, 0, 1000 / framerate);
    }

    @Override
    public synchronized void stopCapture() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Stops capturing; the capturer is not used again. */
    @Override
    public void dispose() {
        stopCapture();
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    /** Moves to the next camera of the enumerator, wrapping around. */
    public synchronized void switchCamera(CameraSwitchHandler switchHandler) {
        // Here the switch and its callbacks run at once on the caller's thread; WebRTC switches
        // asynchronously.
        String[] names = enumerator.getDeviceNames();
        cameraName = names[(Arrays.asList(names).indexOf(cameraName) + 1) % names.length];
        if (eventsHandler != null) {
            eventsHandler.onCameraOpening(cameraName);
        }
        if (switchHandler != null) {
            switchHandler.onCameraSwitchDone(enumerator.isFrontFacing(cameraName));
        }
    }
}
