// Stand-in for the WebRTC Android SDK's SurfaceViewRenderer, no real media: it counts the frames it is given.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    /** Whether the picture is drawn mirrored, as set by setMirror. */
    public volatile boolean mirror;
    /** Frames received between init and release. */
    public volatile int frameCount;
    private volatile EglBase.Context eglContext;
    private RendererCommon.RendererEvents events;
    private RendererCommon.ScalingType scalingType;
    private boolean hardwareScaler;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores both, while the SDK starts rendering.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        events = rendererEvents;
        eglContext = sharedContext;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void setEnableHardwareScaler(boolean enabled) {
        hardwareScaler = enabled;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    /** Frames that arrive after release (or before init) are dropped. */
    public void release() {
        eglContext = null;
    }

    @Override
    public void onFrame() {
        if (eglContext == null) {
            return;
        }
        frameCount++;
        if (frameCount == 1 && events != null) {
            // Runs on the caller's thread, not the SDK's render thread.
            events.onFirstFrameRendered();
        }
    }
}
