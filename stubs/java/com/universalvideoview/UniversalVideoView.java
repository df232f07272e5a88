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
    public MediaPlayer mMediaPlayer;
    /** Video width and height in pixels, 0 while unknown. */
    public int mVideoWidth;
    public int mVideoHeight;
    boolean prepared;
    boolean startWhenPrepared;
    MediaPlayer.OnCompletionListener onCompletionListener;
    VideoViewCallback videoViewCallback;

    /** None of its events is used. */
    public interface VideoViewCallback {
    }

    public UniversalVideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /** Opens the video at once; it is shown once the surface exists and starts when prepared if start() was called. */
    public void setVideoURI(Uri uri) {
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
            if (startWhenPrepared) {
                mp.start();
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> setVideoSize(width, height));
        mMediaPlayer.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        });
        try {
            mMediaPlayer.setDataSource(getContext(), uri);
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException ex) {
            Log.e("UniversalVideoView", "Cannot open " + uri, ex);
            release();
        }
    }

    public void start() {
        startWhenPrepared = true;
        if (mMediaPlayer != null && prepared) {
            mMediaPlayer.start();
        }
    }

    /**
     * The callback is kept but never called here, unlike the library, which reports start, pause
     * and buffering to it.
     */
    public void setVideoViewCallback(VideoViewCallback callback) {
        videoViewCallback = callback;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        requestLayout();
    }

    void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        prepared = false;
        mVideoWidth = 0;
        mVideoHeight = 0;
    }

    /** Fits the view to the video's aspect ratio within the space given. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            if (mVideoWidth * height > width * mVideoHeight) {
                height = width * mVideoHeight / mVideoWidth;
            } else {
                width = height * mVideoWidth / mVideoHeight;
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
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
        }
    }
}
