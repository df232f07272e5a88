// Stand-in for UniversalVideoView (no registry serves it): a SurfaceView, usable in layout XML, that plays a video through MediaPlayer.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class UniversalVideoView extends SurfaceView implements SurfaceHolder.Callback {
    /** The player, null until a video is set or after it fails to open. */
    public MediaPlayer g;
    /** Video width and height in pixels, 0 while unknown. */
    public int d;
    public int e;
    boolean prepared;
    boolean startWhenPrepared;
    MediaPlayer.OnCompletionListener onCompletionListener;
    h_2 videoViewCallback;

    /** UniversalVideoView.VideoViewCallback; none of its events is used. */
    public interface h_2 {
    }

    public UniversalVideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /** Opens the video at once; it is shown once the surface exists and starts when prepared if j() was called. */
    public void setVideoURI(Uri uri) {
        release();
        g = new MediaPlayer();
        g.setOnPreparedListener(mp -> {
            prepared = true;
            setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
            if (startWhenPrepared) {
                mp.start();
            }
        });
        g.setOnVideoSizeChangedListener((mp, width, height) -> setVideoSize(width, height));
        g.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        });
        try {
            g.setDataSource(getContext(), uri);
            g.prepareAsync();
        } catch (IOException | IllegalArgumentException ex) {
            Log.e("UniversalVideoView", "Cannot open " + uri, ex);
            release();
        }
    }

    /** start() */
    public void j() {
        startWhenPrepared = true;
        if (g != null && prepared) {
            g.start();
        }
    }

    public void setVideoViewCallback(h_2 callback) {
        videoViewCallback = callback;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    void setVideoSize(int width, int height) {
        d = width;
        e = height;
        requestLayout();
    }

    void release() {
        if (g != null) {
            g.release();
            g = null;
        }
        prepared = false;
        d = 0;
        e = 0;
    }

    /** Fits the view to the video's aspect ratio within the space given. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(d, widthMeasureSpec);
        int height = getDefaultSize(e, heightMeasureSpec);
        if (d > 0 && e > 0) {
            if (d * height > width * e) {
                height = width * e / d;
            } else {
                width = height * d / e;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (g != null) {
            g.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (g != null) {
            g.setDisplay(null);
        }
    }
}
