/*
 * Plays the video named by the "video_link" extra as a full-screen simulated call. The front
 * camera preview sits in a small inset near the top right, and a random first name is shown as the
 * opponent. Mic, camera-switch and emoji controls only change local UI state, and a one-second
 * timer drives the call clock. A Facebook interstitial starts loading before the layout is set.
 * Hanging up shows that ad when it is ready; otherwise it ends the call through
 * stopVideoAndFinish, which also runs when playback completes. onDestroy releases the banner,
 * camera and interstitial and cancels the timer.
 */
package com.ixvovia.livetalk.videocall;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BaseVideoActivity;
import app.ads.CallTimerTask;
import app.ads.LocalVideoInterstitialListener;
import app.ads.adapter.EmojiAdapter;

import app.util.AdWaitDialog;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.github.javafaker.Faker;
import com.github.javafaker.Name;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CameraView;
import com.universalvideoview.UniversalVideoView;

import java.util.Timer;
import java.util.TimerTask;

public class LocalVideoActivity extends BaseVideoActivity implements UniversalVideoView.VideoViewCallback {


    public UniversalVideoView videoView;
    /**
     * Flipped by each tap on the mic button, which swaps the icon to match; it starts unmuted.
     */
    public boolean isMicMuted=false;
    public ImageView imgMic,imgDisconnectCall,imgCameraSwitch,imgLike;

    public PercentFrameLayout localVideoLayout;
    public CameraView cameraView;
    public Timer timer;
    public TimerTask timerTask;
    public final Handler handler = new Handler();
    public RecyclerView emojiRecyclerView;
    public EmojiAdapter emojiAdapter;
    public int counter;
    /**
     * Reset to 0 in onCreate just before the one-second timer is scheduled.
     */
    public long callDuration=0;
    public TextView txtCallDuration,txtNameOfOpponent,txtNameFirstLetter;
    public AdView bannerAdView;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings. Each
        // setFlags call uses its own flag as the mask, so the second call adds FULLSCREEN without
        // clearing SECURE.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Created before the early return below, because onDestroy calls interstitialAd.destroy()
        // without a null check. An activity that finishes for lack of a link still reaches
        // onDestroy.
        interstitialAd=new InterstitialAd(this,getString(R.string.fb_interstitial));
        LocalVideoInterstitialListener fbListener=new LocalVideoInterstitialListener(LocalVideoActivity.this);
        interstitialAd.setAdListener(fbListener);
         interstitialAd.loadAd();


        setContentView(R.layout.activity_local_video);

        String videoLink = getIntent().getStringExtra("video_link");

        // A missing or empty link ends the activity before any view, player or timer is set up.
        // onDestroy copes with this through its null checks on the banner, camera and timer.
        if (videoLink == null ||videoLink.equals("")) {
            finish();
            return;
        }
        Log.e("EEE",videoLink);

        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE);
        cameraView = findViewById(R.id.camera);
        cameraView.setLifecycleOwner(this);

        txtNameOfOpponent=findViewById(R.id.txtNameOfOpponent);
        txtCallDuration=findViewById(R.id.txtCallDuration);
        txtNameFirstLetter=findViewById(R.id.txtNameFirstLetter);

        // Generates a random first name for the caller shown on screen
        Faker faker = new Faker();
        Name name = faker.name();

        String firstName = name.firstName();
        txtNameOfOpponent.setText(firstName);
        // The avatar letter is the first character of the generated first name.
        txtNameFirstLetter.setText(firstName.substring(0,1));


        imgMic=findViewById(R.id.imgMic);
        imgDisconnectCall=findViewById(R.id.imgDisconnectCall);
        imgCameraSwitch=findViewById(R.id.imgCameraSwitch);
        imgLike=findViewById(R.id.imgLike);

        localVideoLayout=findViewById(R.id.local_video_layout);

        // Places the camera inset in a box 25% wide and 25% high, starting 72% from the left and
        // 3% from the top. On a 1080-pixel-wide screen the box starts at x = 777 (1080*72/100 =
        // 777.6, truncated) and is 270 wide.
        localVideoLayout.leftPercent=72;
        localVideoLayout.topPercent=3;
        localVideoLayout.widthPercent=25;
        localVideoLayout.heightPercent=25;

        cameraView.setBackgroundResource(R.drawable.fram_drable_show);

        emojiRecyclerView=findViewById(R.id.recylerViewSelectEmoji);
        // The emoji picker is a grid of 6 columns.
        emojiRecyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        emojiAdapter = new EmojiAdapter(this, Constant.emojiNames);
        emojiRecyclerView.setAdapter(emojiAdapter);


        videoView=findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(videoLink));
        Log.e("VideoURL",videoLink);
        videoView.start();
        videoView.setVideoViewCallback(this);
        // Raises the camera inset above the video view in the parent's drawing order, so the
        // full-screen video does not cover it.
        localVideoLayout.bringToFront();
        videoView.setSecure(true);

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {

                // When playback ends, the call ends the same way as a hang-up with no ad ready.
                stopVideoAndFinish();
            }
        });

        // The network check and the try/catch keep a banner failure from aborting onCreate.
        // loadBannerAd repeats the network check itself.
        if (Constant.isNetworkAvailable(this)) {
            try {
                loadBannerAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        imgMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (isMicMuted){
                    isMicMuted=false;
                    imgMic.setImageResource(R.drawable.ic_mic_on_icon);
                }else {
                    isMicMuted=true;
                    imgMic.setImageResource(R.drawable.ic_mic_off_icon);
                }
            }
        });

        imgDisconnectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the ad is ready, a wait dialog shows for 1000 ms, then the ad is shown and
                // the dialog dismissed. This branch does not call stopVideoAndFinish itself.
                if (interstitialAd.isAdLoaded()){
                    AdWaitDialog.show(LocalVideoActivity.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interstitialAd.show();
                            AdWaitDialog.dismiss(LocalVideoActivity.this);                        }
                    },1000);

                }else {
                    stopVideoAndFinish();
                }

            }
        });

        imgCameraSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Facing changes are ignored while a picture or video capture is in progress.
                if (cameraView.isTakingPicture() || cameraView.isTakingVideo()) {
                    return;
                }
                cameraView.toggleFacing();
            }
        });

        imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap toggles the emoji grid between shown and gone.
                if (emojiRecyclerView.getVisibility()==View.VISIBLE) {
                    emojiRecyclerView.setVisibility(View.GONE);
                }else {
                    emojiRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        callDuration=0;
        timer=new Timer();
        timerTask=new CallTimerTask(this);
        // CallTimerTask runs immediately and then every 1000 ms on the Timer's own thread until
        // onDestroy cancels the timer.
        timer.schedule(timerTask,0,1000);
    }
    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (cameraView != null) {
            cameraView.destroy();
        }
        // interstitialAd is always assigned in onCreate before any early return, so no null check
        // is needed here.
        interstitialAd.destroy();
        if (timer != null) {
            timer.cancel();
            // Nulling the field after cancel lets the null check skip a second cancel.
            this.timer = null;
        }
        super.onDestroy();
    }

    /**
     * Clears the ad container and builds an anchored adaptive banner sized to the screen width in
     * dp. For example, 1080 px at density 2.625 gives 411 dp. If no adaptive size is returned, the
     * standard banner size is used.
     */
    public void loadBannerAd() {
        final LinearLayout adLayout = findViewById(R.id.linearAdsBanner);
        // Removing old views first keeps repeated calls from stacking banners in the container.
        adLayout.removeAllViews();
        if (Constant.isNetworkAvailable(this)) {
            this.bannerAdView = new AdView(this);
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(LocalVideoActivity.this, (int) (widthPixels / density));
            if (adSize == null) {
                adSize = AdSize.BANNER;
            }
            this.bannerAdView.setAdSize(adSize);
            this.bannerAdView.setAdUnitId(getResources().getString(R.string.admob_banner));
            AdRequest adRequest = new AdRequest.Builder().build();
            adLayout.addView(this.bannerAdView);
            this.bannerAdView.loadAd(adRequest);
        }
    }


    /**
     * Stops and releases the view's MediaPlayer directly, then nulls it and zeroes the cached
     * video size so the view keeps no reference to the released player. super.finish() runs
     * whether or not a player existed.
     */
    public void stopVideoAndFinish() {
        if (videoView != null) {
            if (videoView.mMediaPlayer != null) {
                videoView.mMediaPlayer.stop();
                videoView.mMediaPlayer.release();
                videoView.mMediaPlayer = null;
                videoView.mVideoWidth = 0;
                videoView.mVideoHeight = 0;
            }
        }
        super.finish();
    }
}
