/*
 * Runs a one-to-one video call screen. It asks the server for a room, shows a waiting countdown,
 * then starts the camera, the microphone and the WebRTC factory, and trades offers, answers and
 * ICE candidates through the SignalingClient whose callbacks this class implements. Calls run in
 * this order: onCreate, fetchCallUser, the permission check, startLocalMedia and
 * signaling.connect. Then tryToStart builds the peer connection once signaling is ready; the
 * initiator sends the offer and the other side answers in onOfferReceived. The signaling flags,
 * the static iceServers list and the media fields are shared state, and endCall releases and nulls
 * the media fields on every exit path.
 */
package com.ixvovia.livetalk.videocall;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AdWaitDialog;
import app.ads.ShowAnimationRunnable;
import app.ads.BaseVideoActivity;
import app.ads.CallCountdownTask;
import app.ads.ConfirmBlockClickListener;
import app.ads.CancelDialogClickListener;
import app.ads.LiveInterstitialAdListener;
import app.ads.LiveAudioRecordErrorListener;
import app.ads.LiveAudioTrackErrorListener;
import app.ads.LiveCallTimerTask;
import app.ads.adapter.EmojiAdapter;
import app.ads.api.ApiClientFactory;
import app.ads.api.ApiService;
import app.ads.rtc.AudioDeviceManager;
import app.ads.rtc.PeerConnectionObserver;
import app.ads.rtc.SimpleSdpObserver;
import app.ads.rtc.SignalingClient;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixvovia.livetalk.videocall.retromodel.StunServerModel;
import com.ixvovia.livetalk.videocall.retromodel.VideoCallUserModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

import ui.styles.animation.IndicatorDrawable;

/**
 * Callbacks from the signaling client land here. Those that touch views, renderers or the peer
 * connection are posted with runOnUiThread, and endCall is always reached on the UI thread.
 */
public class LiveVideoCallActivity extends BaseVideoActivity implements
        SignalingClient.Listener, View.OnClickListener {
    public ImageView cameraSwitchButton, disconnectButton, micButton, likeButton;
    public SurfaceViewRenderer localRenderer, remoteRenderer;
    public TextView opponentNameView, callDurationView, nameFirstLetterView;
    public RelativeLayout centerProgressLayout, bottomContainer, topContainer;
    public ProgressBar progressBar;
    public VideoSource videoSource;
    public VideoTrack videoTrack;
    public AudioSource audioSource;
    public AudioTrack audioTrack;
    public VideoCapturer videoCapturer;
    public SurfaceTextureHelper surfaceTextureHelper;

    public PeerConnectionFactory peerConnectionFactory;
    public MediaConstraints audioConstraints;
    public MediaConstraints offerConstraints;
    public PeerConnection peerConnection;
    public EglBase eglBase;
    public SignalingClient signaling;
    public ImageView bannerUserButton;
    /**
     * Toggled by a tap on either renderer; true means the top and bottom control bars are shown.
     */
    public boolean controlsVisible = true;
    /**
     * Tracks whether audioTrack is enabled. It only changes when audioTrack exists, so taps before
     * media starts leave it true.
     */
    public boolean micEnabled = true;
    public AudioDeviceManager audioManager;
    /**
     * Static, so this list outlives one activity instance. fetchCallUser replaces it with the
     * servers of each new room. The default servers are used only when the list is still empty
     * here.
     */
    public static List<PeerConnection.IceServer> iceServers = new ArrayList<>();
    public final Handler mainHandler = new Handler();
    public final Handler delayHandler = new Handler();
    public Timer callTimer;
    public TimerTask callTimerTask;
    /**
     * Reset to zero each time startCall schedules the one-second call timer.
     */
    public long callElapsed = 0;
    /**
     * Chooses the exit in endCall's finally block: true finishes quietly, false also shows the
     * disconnect toast. Local hang-up paths and onDestroy set it before calling endCall.
     */
    public boolean userHangUp = false;
    /**
     * Starts true, to match the initial mirroring. It is flipped on each camera switch and sent to
     * the peer, which uses it to mirror its remote view.
     */
    public boolean usingFrontCamera = true;
    public InterstitialAd interstitialAd;
    /**
     * Copied from each room response, whether or not the user is blocked.
     */
    public int videoCount;
    public int counter;
    public AdView adView;
    public RecyclerView emojiRecycler;
    public EmojiAdapter emojiAdapter;
    public RelativeLayout waitingLayout;
    public TextView waitingTimeCounter;
    /**
     * Set in onCreate just before the one-second waiting task is scheduled.
     */
    public long waitingTime;
    public Timer waitingTimer;
    public TimerTask waitingTimerTask;
    public LinearLayout nativeAdsLayout;

    /**
     * Needs the room from fetchCallUser and granted camera and audio permissions. The renderers
     * are set up first because they create eglBase, which the codec factories and the texture
     * helper use. signaling.connect runs before the factory and tracks exist; tryToStart checks
     * videoTrack, so an early ready signal does not build a connection without media.
     */
    public void startLocalMedia() {
        initRenderers();
        // Fall back to default STUN/TURN servers when none were received
        if (iceServers == null || iceServers.size() == 0) {
            iceServers = new ArrayList<>();
            PeerConnection.IceServer stunServer = PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").createIceServer();
            iceServers.add(stunServer);
            PeerConnection.IceServer turnServer = PeerConnection.IceServer.builder("turn:numb.viagenie.ca").setUsername("TURN_USERNAME").setPassword("TURN_PASSWORD").createIceServer();
            iceServers.add(turnServer);
        }
        signaling.connect(LiveVideoCallActivity.this);
        // Turns on the field trial string and the internal tracer for the whole process; endCall
        // stops the tracer with stopInternalTracingCapture.
        PeerConnectionFactory.InitializationOptions initializationOptions = PeerConnectionFactory.InitializationOptions.builder(this).setFieldTrials("WebRTC-IntelVP8/Enabled/").setEnableInternalTracer(true).createInitializationOptions();
        PeerConnectionFactory.initialize(initializationOptions);

        //Create a new PeerConnectionFactory instance - using Hardware encoder and decoder.
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        // The two true flags enable the Intel VP8 encoder and H.264 high profile. Both codec
        // factories share the renderers' EGL context.
        VideoEncoderFactory videoEncoderFactory = new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), true, true);
        VideoDecoderFactory videoDecoderFactory = new DefaultVideoDecoderFactory(eglBase.getEglBaseContext());
        // The audio module reports record and playback errors to the listener classes and has
        // hardware echo cancelling and noise suppression turned off.
        AudioDeviceModule adm = createAudioDeviceModule();
        peerConnectionFactory = PeerConnectionFactory.builder().setOptions(options).setAudioDeviceModule(adm).setVideoEncoderFactory(videoEncoderFactory).setVideoDecoderFactory(videoDecoderFactory).createPeerConnectionFactory();

        //Now create a VideoCapturer instance.
        videoCapturer = createCameraCapturer(new Camera1Enumerator(false));
        //Create MediaConstraints - Will be useful for specifying video and audio constraints.
        audioConstraints = new MediaConstraints();

        MediaConstraints videoConstraints = new MediaConstraints();

        //Create a VideoSource instance
        if (videoCapturer != null) {
            // Frames are captured on a helper thread named "CaptureThread" that shares the EGL
            // context. The capturer then pushes each frame into the video source's capturer
            // observer.
            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
            videoSource = peerConnectionFactory.createVideoSource(videoCapturer.isScreencast());
            videoCapturer.initialize(surfaceTextureHelper, this, videoSource.getCapturerObserver());

        }
        videoTrack = peerConnectionFactory.createVideoTrack("100", videoSource);

        //create an AudioSource instance
        audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
        // Tracks "100" and "101" are later bundled into local stream "102" by
        // addStreamToPeerConnection.
        audioTrack = peerConnectionFactory.createAudioTrack("101", audioSource);

        if (videoCapturer != null) {
            // Asks for 1024 by 720 at 30 frames per second. Capture starts only after initialize
            // has bound the capturer to its source.
            videoCapturer.startCapture(1024, 720, 30);
        }

        //And finally, with our VideoRenderer ready, we
        //can add our renderer to the VideoTrack.
        videoTrack.addSink(localRenderer);
        // Both views start mirrored, which assumes front cameras. Later the local mirror follows
        // camera switches and the remote mirror follows the peer's flag in onCameraFlagReceived.
        localRenderer.setMirror(true);
        remoteRenderer.setMirror(true);

        // Only the initiator tries to start here. The other side starts when its offer arrives in
        // onOfferReceived.
        if (signaling.isInitiator) {
            tryToStart();
        }
    }

    /**
     * Creates a fresh EGL context on each call; endCall releases it. Both renderers must be
     * initialised with it before any sink is added.
     */
    public final void initRenderers() {
        eglBase = EglBase.create();
        localRenderer.init(eglBase.getEglBaseContext(), null);
        // The local preview fits the whole frame, letterboxed if needed, while the remote view
        // below fills the screen and crops.
        localRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);

        remoteRenderer.init(eglBase.getEglBaseContext(), null);
        remoteRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

        // Both renderers are SurfaceViews, so the local one is marked as a media overlay to draw
        // above the remote surface.
        localRenderer.setZOrderMediaOverlay(true);
        localRenderer.setEnableHardwareScaler(true);
        localRenderer.setEnableHardwareScaler(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why the title is
        // removed first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.videocall_activity);
        remoteRenderer = findViewById(R.id.remote_gl_surface_view);
        localRenderer = findViewById(R.id.local_gl_surface_view);
        centerProgressLayout = findViewById(R.id.relProgressCenter);
        progressBar = findViewById(R.id.videoCallProgress);
        IndicatorDrawable drawable = new IndicatorDrawable();
        progressBar.setIndeterminateDrawable(drawable);
        opponentNameView = findViewById(R.id.txtNameOfOpponent);
        opponentNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        callDurationView = findViewById(R.id.txtCallDuration);
        //Name of Guest User First Letter set
        nameFirstLetterView = findViewById(R.id.txtNameFirstLetter);
        bottomContainer = findViewById(R.id.relBottomContainer);
        topContainer = findViewById(R.id.relTopContainer);
        disconnectButton = findViewById(R.id.imgDisconnectCall);
        bannerUserButton = findViewById(R.id.imgBannerUser);
        micButton = findViewById(R.id.imgMic);
        cameraSwitchButton = findViewById(R.id.imgCameraSwitch);
        likeButton = findViewById(R.id.imgLike);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setStackFromEnd(true);

        emojiRecycler = findViewById(R.id.recylerViewSelectEmoji);
        // Horizontal and reversed, so the emoji list fills from the end edge; the adapter gets the
        // names in Constant.emojiNames.
        emojiRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        emojiAdapter = new EmojiAdapter(this, Constant.emojiNames);
        emojiRecycler.setAdapter(emojiAdapter);

        //Waiting
        waitingLayout = findViewById(R.id.relWaitingMessage);
        nativeAdsLayout = findViewById(R.id.linearAdsNative);
        waitingTimeCounter = findViewById(R.id.txtWaitingTimeCounter);
        //Click Event
        remoteRenderer.setOnClickListener(this);
        localRenderer.setOnClickListener(this);
        disconnectButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        micButton.setOnClickListener(this);
        bannerUserButton.setOnClickListener(this);
        cameraSwitchButton.setOnClickListener(this);

        // The interstitial starts loading at once, so it may be ready by hang-up; onClick checks
        // isAdLoaded before showing it.
        interstitialAd = new InterstitialAd(LiveVideoCallActivity.this,
                getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new LiveInterstitialAdListener(LiveVideoCallActivity.this));
        interstitialAd.loadAd();
        //Init Functions
        centerProgressLayout.setVisibility(View.VISIBLE);
        // The client must exist before fetchCallUser runs, because a successful response writes
        // signaling.roomId.
        signaling = new SignalingClient();
        waitingLayout.setVisibility(View.VISIBLE);
        //Start Timer For Waiting
        if (waitingTimer != null) {
            waitingTimer.cancel();
            waitingTimer = null;
        }

        if (waitingTimerTask != null) {
            waitingTimerTask.cancel();
            waitingTimerTask = null;
        }
        // Drawn from Constant.randomInt with bounds 10 and 15.
        waitingTime = Constant.randomInt(10, 15);
        waitingTimer = new Timer();
        waitingTimerTask = new CallCountdownTask(LiveVideoCallActivity.this);
        // Runs at once and then every 1000 ms on the Timer's own thread until hideWaiting or
        // endCall cancels it.
        waitingTimer.schedule(waitingTimerTask, 0, 1000);


        if (Constant.isNetworkAvailable(this)) {
            BaseVideoActivity.requestCount++;
            if (BaseVideoActivity.requestCount == 1) {
                BaseVideoActivity.requestCount = 0;
                if (Constant.isNetworkAvailable(this)) {
                    Constant.isNetworkAvailable(this);
                }
            }
        }

        // Requested last, after the signaling client and the waiting UI are set up.
        fetchCallUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView stays null until loadBannerAd runs from startCall, so the ad calls are guarded.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Only finishes. onDestroy then runs endCall with userHangUp set, so the exit is quiet.
        LiveVideoCallActivity.this.finish();
    }

    @Override
    public void onDestroy() {
        // Clears the process-wide default handler for uncaught exceptions before teardown starts.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // When the user hung up, endCall has already run. Otherwise the call is torn down here,
        // as a hang-up on this side, so no toast says the other side left. endCall also calls
        // finish.
        if (!userHangUp) {
            userHangUp = true;
            endCall();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches fetchCallUser, and both grants must be present in the order
        // camera, then audio. A denial or an empty result, such as a dismissed dialog, closes the
        // screen.
        if (requestCode == 1 && grantResults.length == 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            startLocalMedia();
        } else {
            finish();
        }
    }

    @Override
    public void onCallEnded(final String message) {
        // The message is ignored. Teardown runs on the UI thread with userHangUp unchanged, so a
        // remote end shows the toast.
        LiveVideoCallActivity.this.runOnUiThread(LiveVideoCallActivity.this::endCall);
    }

    /**
     * True shrinks the local preview to a tile at the end edge once the remote side is connected;
     * false gives it full-screen parameters. The work is posted to the UI thread, so signaling
     * callbacks can call it.
     */
    public final void setLocalViewLayout(boolean isPiPFlag) {
        runOnUiThread(() -> {
            if (localRenderer != null) {
                FrameLayout.LayoutParams localRenderLayout = (FrameLayout.LayoutParams) localRenderer.getLayoutParams();
                if (isPiPFlag) {
                    // With dpToPx the tile is 150 by 100, scaled. The margins are 10 raw pixels,
                    // not scaled.
                    localRenderLayout.height = dpToPx(150);
                    localRenderLayout.width = dpToPx(100);
                    localRenderLayout.setMargins(10, 10, 10, 10);
                    localRenderLayout.gravity = Gravity.END;
                } else {
                    // A fresh parameter object is used, so the tile's margins and gravity are not
                    // carried over.
                    localRenderLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                localRenderer.setLayoutParams(localRenderLayout);
            }
        });
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Scales by the horizontal pixels per inch over 160. With xdpi 320, dpToPx(150) gives 320
        // / 160 * 150 = 300 pixels.
        return Math.round(displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT * dp);
    }

    /**
     * Asks the server for a room. A true status stores the room id and the extra ICE servers, then
     * starts media or requests permission. A false status with the "user_block" message calls this
     * method again at once, with no delay. Any other message shows an exit dialog. A null body or
     * a network failure leaves the screen waiting, and an answer that arrives after the screen
     * has closed is ignored.
     */
    public void fetchCallUser() {
        ApiService requestInterface = ApiClientFactory.getInstance().create(ApiService.class);
        // The request sends the current user's id, the device's Android id and the stored user
        // name.
        Call<VideoCallUserModel> call = requestInterface.getVideoCallUser(Constant.currentUser.getId(), Constant.getAndroidId(),
                Constant.getUserName(this));
        call.enqueue(new Callback<VideoCallUserModel>() {
            @Override
            public void onResponse(Call<VideoCallUserModel> call, Response<VideoCallUserModel> response) {
                VideoCallUserModel videoCall = response.body();
                // A null body is dropped, and so is a response that arrives after finish has been
                // called.
                if (videoCall != null && !isFinishing()) {
                    videoCount = videoCall.getVideo_count();
                    Constant.videoLink = videoCall.getVideo_link();
                    if (videoCall.isStatus()) {
                        Constant.isBlocked = false;
                        // A successful response resets the shared block state, so a later block
                        // check sees the default message.
                        Constant.blockMessage = "user_block";
                        Constant.videoStatus = videoCall.getVideo_status();
                        // The room id is stored before startLocalMedia, because signaling.connect
                        // runs there.
                        signaling.roomId = videoCall.getRoom_id();
                        ArrayList<StunServerModel> stunServerList = videoCall.getStun_server();
                        // The servers of an earlier call are dropped, and each server entry of
                        // this room is appended to the shared static list.
                        iceServers = new ArrayList<>();
                        if (stunServerList != null && stunServerList.size() > 0) {
                            for (int index = 0; index < stunServerList.size(); index++) {
                                StunServerModel serverModel = stunServerList.get(index);
                                // Each entry gives the server URL and its username and password.
                                PeerConnection.IceServer iceServer = PeerConnection.IceServer.builder(serverModel.getUrl()).setUsername(serverModel.getUnm()).setPassword(serverModel.getPsw()).createIceServer();
                                iceServers.add(iceServer);
                            }
                        }
                        //Check for permission
                        if (ContextCompat.checkSelfPermission(LiveVideoCallActivity.this, Manifest.permission.CAMERA)
                                ==
                                PackageManager.PERMISSION_GRANTED
                                &&
                                ContextCompat.checkSelfPermission(LiveVideoCallActivity.this, Manifest.permission.RECORD_AUDIO)
                                        ==
                                        PackageManager.PERMISSION_GRANTED) {
                            startLocalMedia();
                        } else {
                            // Request code 1 is checked in onRequestPermissionsResult, which calls
                            // startLocalMedia only when both permissions are granted.
                            ActivityCompat.requestPermissions(LiveVideoCallActivity.this,
                                    new String[]{Manifest.permission.CAMERA,
                                            Manifest.permission.RECORD_AUDIO}, 1);
                        }
                    } else {
                        Constant.isBlocked = true;
                        String blockMessage = "user_block";
                        // A null block message is treated as "user_block", which triggers the
                        // immediate retry below.
                        if (videoCall.getBlock_message() != null) {
                            blockMessage = videoCall.getBlock_message();
                        }
                        Constant.blockMessage = blockMessage;
                        if (blockMessage.equals("user_block")) {
                            fetchCallUser();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(LiveVideoCallActivity.this);
                            builder.setTitle("Banned");
                            builder.setMessage(blockMessage).setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Exit goes through endCall, which releases anything started
                                    // and closes the screen.
                                    endCallOf(LiveVideoCallActivity.this);
                                }
                            });

                            builder.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoCallUserModel> call, Throwable t) {

            }
        });
    }

    /**
     * Static entry point used by the dialog button and the ICE-state observer, which hold the
     * activity rather than calling endCall directly.
     */
    public static void endCallOf(LiveVideoCallActivity activity) {
        activity.endCall();
    }

    /**
     * Stops the timers first so no tick runs during teardown. Then it closes the connection, the
     * signaling and the renderers, stops and disposes the camera, and frees the texture helper,
     * the sources, the factory and the EGL context. Any exception is caught so that the
     * finally block still closes the screen. Both branches call finish, and only a remote-side end
     * shows the toast.
     */
    public final void endCall() {
        try {
            // Each resource is nulled after release, so a second pass, such as onDestroy after a
            // remote end left userHangUp false, skips it.
            if (callTimer != null) {
                callTimer.cancel();
                callTimer = null;
            }
            if (callTimerTask != null) {
                callTimerTask.cancel();
                callTimerTask = null;
            }
            cancelWaitingTimer();
            if (peerConnection != null) {
                peerConnection.close();
                peerConnection = null;
            }
            // Not null-checked, because onCreate always creates the signaling client before any
            // path can reach here.
            signaling.close();
            if (localRenderer != null) {
                localRenderer.release();
                localRenderer = null;
            }
            if (remoteRenderer != null) {
                remoteRenderer.release();
                remoteRenderer = null;
            }
            // The capturer is stopped and disposed, then what it and the renderers used is freed.
            if (videoCapturer != null) {
                videoCapturer.stopCapture();
                videoCapturer.dispose();
                videoCapturer = null;
            }
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
                surfaceTextureHelper = null;
            }
            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
            }
            if (audioSource != null) {
                audioSource.dispose();
                audioSource = null;
            }
            if (peerConnectionFactory != null) {
                peerConnectionFactory.dispose();
                peerConnectionFactory = null;
            }
            if (eglBase != null) {
                eglBase.release();
                eglBase = null;
            }
            if (audioManager != null) {
                audioManager.stop();
                audioManager = null;
            }
            // Stops the internal tracer enabled in startLocalMedia's initialization options.
            PeerConnectionFactory.stopInternalTracingCapture();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (userHangUp) {
                finish();
            } else {
                Toast.makeText(LiveVideoCallActivity.this, "caller disconnect your call",
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches every registered view by id; a tap on either renderer shares one case.
        switch (v.getId()) {
            case R.id.imgDisconnectCall:
                // With an interstitial ready, the user sees a wait dialog, then the ad one second
                // later. Without one, the call is torn down at once as a local hang-up.
                if (interstitialAd.isAdLoaded()) {
                    AdWaitDialog.show(LiveVideoCallActivity.this);
                    final Handler delayHandler;
                    delayHandler = new Handler();
                    // This branch stops audio and frees the renderers, but it does not close the
                    // peer connection, the capturer or the signaling client.
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interstitialAd.show();
                            // Null while still waiting for a peer: startCall has not run yet.
                            if (audioManager != null) {
                                audioManager.stop();
                            }
                            // Released here, since endCall skips renderers that are already null.
                            if (localRenderer != null) {
                                localRenderer.release();
                            }
                            if (remoteRenderer != null) {
                                remoteRenderer.release();
                            }
                            localRenderer = null;
                            remoteRenderer = null;
                            AdWaitDialog.dismiss(LiveVideoCallActivity.this);
                        }
                    }, 1000);
                } else {
                    // Set before endCall, so the finally block finishes without the disconnect
                    // toast.
                    userHangUp = true;
                    endCall();
                }
                break;
            case R.id.local_gl_surface_view:
            case R.id.remote_gl_surface_view:
                // Each tap flips the flag, and the flag decides whether both control bars are
                // shown or removed.
                controlsVisible = !controlsVisible;
                // Empty transaction, committed only to play the fade transition
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (controlsVisible) {
                    topContainer.setVisibility(View.VISIBLE);
                    bottomContainer.setVisibility(View.VISIBLE);
                } else {
                    topContainer.setVisibility(View.GONE);
                    bottomContainer.setVisibility(View.GONE);
                }
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.commit();
                break;
            case R.id.imgMic:
                if (audioTrack != null) {
                    // Muting disables the local audio track, so the peer gets silence while the
                    // connection stays up, and the icon is swapped to match.
                    if (micEnabled) {
                        micEnabled = false;
                        micButton.setImageResource(R.drawable.ic_mic_off_icon);
                        audioTrack.setEnabled(micEnabled);
                    } else {
                        micEnabled = true;
                        micButton.setImageResource(R.drawable.ic_mic_on_icon);
                        audioTrack.setEnabled(micEnabled);
                    }
                }
                break;
            case R.id.imgCameraSwitch:
                // videoCapturer is null until media has started, so taps before then do nothing.
                if (videoCapturer == null) {
                    break;
                }
                // The mirror flag is flipped and sent to the peer before switching, so both sides
                // update their mirroring together. The cast holds because the Camera1 enumerator
                // builds camera capturers, and null means no switch result is reported.
                usingFrontCamera = !usingFrontCamera;
                localRenderer.setMirror(usingFrontCamera);
                signaling.sendCameraFlag(usingFrontCamera);
                ((CameraVideoCapturer) videoCapturer).switchCamera(null);
                break;
            case R.id.imgBannerUser:
                // Yes and No go to the listener classes, which receive this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(LiveVideoCallActivity.this);
                builder.setTitle("Block User");
                builder.setMessage("Are you sure want to banned this user?")
                        .setPositiveButton("Yes", new ConfirmBlockClickListener(this))
                        .setNegativeButton("No", new CancelDialogClickListener(this));

                builder.show();
                break;
            case R.id.imgLike:
                // Shows or hides the emoji picker on each tap.
                if (emojiRecycler.getVisibility() == View.VISIBLE)
                    emojiRecycler.setVisibility(View.GONE);
                else
                    emojiRecycler.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Reached from onAnswerReceived on the initiator and from onCallConnected. The view changes
     * are posted to the UI thread, and the audio device manager reports changes to
     * onAudioDevicesChanged.
     */
    public void startCall() {
        runOnUiThread(this::hideWaiting);
        runOnUiThread(this::loadBannerAd);
        runOnUiThread(this::hideProgress);

        final Context context = getApplicationContext();
        audioManager = new AudioDeviceManager(context);
        Log.d(Constant.appName, "Starting the audio manager...");
        audioManager.start(LiveVideoCallActivity.this::onAudioDevicesChanged);
        // An earlier call timer is cancelled first, so repeated calls leave only one ticking.
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
        if (callTimerTask != null) {
            callTimerTask.cancel();
            callTimerTask = null;
        }
        callElapsed = 0;
        callTimer = new Timer();
        callTimerTask = new LiveCallTimerTask(LiveVideoCallActivity.this);
        // Ticks at once and then every second on the Timer thread, starting from the callElapsed
        // value of zero set above.
        callTimer.schedule(callTimerTask, 0, 1000);
    }

    public void onAudioDevicesChanged(
            final AudioDeviceManager.AudioDevice device,
            final Set<AudioDeviceManager.AudioDevice> availableDevices) {
        onAudioStateUpdated();
    }

    public final void onAudioStateUpdated() {

    }

    @Override
    public void onCameraFlagReceived(JSONObject message) {
        try {
            boolean cameraFlag = message.getBoolean("cameraFlag");
            remoteRenderer.setMirror(cameraFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEmojiReceived(JSONObject message) {
        try {
            // Both keys are needed; the name and count go to the animation runnable on the UI
            // thread.
            String emojiName = message.getString("emoji_name");
            int emojiCount = message.getInt("emoji_count");
            runOnUiThread(new ShowAnimationRunnable(LiveVideoCallActivity.this,
                    emojiCount, emojiName));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSignalEvent() {
    }

    @Override
    public void onSignalMessage(JSONObject message) {
    }

    @Override
    public void onIceCandidateReceived(final JSONObject message) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String peerName = message.getString("nikename");
                        Constant.peerUserId = message.getString("user_id");
                        // For "maria" the badge shows "M"; an empty name leaves the badge as it
                        // was.
                        if (peerName != null && !peerName.equals("")) {
                            char firstCharacter = peerName.charAt(0);
                            nameFirstLetterView.setText(String.valueOf(firstCharacter)
                                    .toUpperCase());
                        }
                        opponentNameView.setText(String.valueOf(peerName));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Candidates that arrive before createPeerConnection has run are not kept.
            if (peerConnection != null) {
                IceCandidate iceCandidate = new IceCandidate(
                        message.getString("id"), message.getInt("label"),
                        message.getString("candidate"));
                peerConnection.addIceCandidate(iceCandidate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOfferReceived(final JSONObject offerSdp) {
        // On the answering side the peer connection is built here first. tryToStart is called from
        // the UI thread, where runOnUiThread runs its work at once, so peerConnection exists by
        // the check below.
        LiveVideoCallActivity.this.runOnUiThread(() -> {
            if (!signaling.isInitiator && !signaling.isStarted) {
                tryToStart();
            }
            try {
                if (peerConnection != null) {
                    SessionDescription sessionDescription =
                            new SessionDescription(
                                    SessionDescription.Type.OFFER, offerSdp.getString("sdp"));
                    peerConnection.setRemoteDescription(new SimpleSdpObserver("localSetRemote"),
                            sessionDescription);
                    // The answer is created only after the remote offer is set, and its result is
                    // sent back by createAnswer.
                    createAnswer();
                    setLocalViewLayout(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onAnswerReceived(JSONObject answerSdp) {
        try {
            // The type is lowercased to match the canonical form, so "ANSWER" becomes "answer"
            // before parsing.
            peerConnection.setRemoteDescription(new SimpleSdpObserver("localSetRemote"),
                    new SessionDescription(
                            SessionDescription.Type.fromCanonicalForm(
                                    answerSdp.getString("type").toLowerCase()),
                            answerSdp.getString("sdp")));
            setLocalViewLayout(true);
            // The initiator starts the call timer and audio once the answer is applied.
            startCall();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCallConnected() {
        // Logs the event through signaling and then starts the call timer, audio and banner.
        signaling.logEvent("got user media");
        startCall();
    }

    @Override
    public void onMediaRequested() {
        signaling.logEvent("got user media");
    }

    @Override
    public void tryToStart() {
        runOnUiThread(() -> {
            // Needs a peer connection not yet started, a local video track and a signaling client
            // marked ready. isStarted is set right after, so later ready or offer signals do not
            // build a second connection.
            if (!signaling.isStarted && videoTrack != null && signaling.isReady) {
                createPeerConnection();
                signaling.isStarted = true;
                if (signaling.isInitiator) {
                    createOffer();
                }
            }
        });
    }

    public static void showRemoteVideo(LiveVideoCallActivity activity, MediaStream mediaStream) {
        // Uses the first video track in the stream. The sink is added on the UI thread, and any
        // error from a released renderer is caught there.
        VideoTrack remoteTrack = mediaStream.videoTracks.get(0);
        activity.runOnUiThread(() -> {
            try {
                remoteTrack.addSink(activity.remoteRenderer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public final void createPeerConnection() {
        // Reads the static iceServers at this moment, which is either the room's list or the
        // fallback pair.
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        // TCP candidates are off, all media shares one bundled transport with RTCP muxed,
        // candidates keep being gathered after the first set, and the certificate is ECDSA.
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;

        rtcConfig.keyType = PeerConnection.KeyType.ECDSA;

        peerConnection = peerConnectionFactory.createPeerConnection(
                rtcConfig,
                new PeerConnectionObserver("localPeerCreation") {
                    @Override
                    public void onIceCandidate(IceCandidate iceCandidate) {
                        super.onIceCandidate(iceCandidate);
                        // Every locally gathered candidate is forwarded to the peer through
                        // signaling.
                        signaling.sendIceCandidate(iceCandidate);
                    }

                    @Override
                    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
                        super.onIceConnectionChange(iceConnectionState);
                        // DISCONNECTED and FAILED end the call. CLOSED does not.
                        if (iceConnectionState != null
                                && (iceConnectionState.toString().equals("DISCONNECTED")
                                || iceConnectionState.toString().equals("FAILED"))) {
                            // Teardown is posted to the UI thread with userHangUp unchanged.
                            runOnUiThread(() -> endCallOf(LiveVideoCallActivity.this));
                        }
                    }

                    @Override
                    public void onAddStream(final MediaStream mediaStream) {
                        super.onAddStream(mediaStream);
                        showRemoteVideo(LiveVideoCallActivity.this, mediaStream);
                    }
                });
        // The local tracks are added right after creation, so the first offer or answer already
        // describes them.
        addStreamToPeerConnection();
    }

    private void addStreamToPeerConnection() {
        // The audio and video tracks go out together in one local stream, "102".
        MediaStream stream = peerConnectionFactory.createLocalMediaStream("102");
        stream.addTrack(audioTrack);
        stream.addTrack(videoTrack);
        peerConnection.addStream(stream);
    }

    public final void createAnswer() {
        // Used only on the answering side, after setRemoteDescription. The result arrives
        // asynchronously, so the peerConnection check covers a call that ended in between.
        peerConnection.createAnswer(new SimpleSdpObserver("localCreateAns") {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                super.onCreateSuccess(sessionDescription);
                if (peerConnection != null) {
                    Log.e("testing", "doAnswer : onCreateSuccess " + sessionDescription);
                    peerConnection.setLocalDescription(new SimpleSdpObserver("localSetLocal"), sessionDescription);
                    signaling.sendSessionDescription(sessionDescription);
                }
            }
        }, new MediaConstraints());
    }

    public final void createOffer() {
        // The offer asks to receive both audio and video. It is set as the local description and
        // sent, and the peer's reply comes back in onAnswerReceived.
        offerConstraints = new MediaConstraints();
        offerConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        offerConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));

        peerConnection.createOffer(new SimpleSdpObserver("localCreateOffer") {
            @Override
            public void onCreateSuccess(SessionDescription desc) {
                super.onCreateSuccess(desc);
                peerConnection.setLocalDescription(new SimpleSdpObserver("localSetLocalDesc"), desc);
                signaling.sendSessionDescription(desc);
            }
        }, offerConstraints);
    }

    /**
     * Tries front cameras first, then any other, and returns null if none opens. A device whose
     * createCapturer gives null is skipped. With devices [back, front], the first loop returns the
     * front capturer.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();
        Logging.d(Constant.appName, "Looking for front facing cameras.");
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Logging.d(Constant.appName, "Creating front facing camera capturer.");
                VideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Fall back to any other camera
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                VideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        return null;
    }

    /**
     * Hides the waiting overlay and stops its countdown.
     */
    public void hideWaiting() {
        waitingLayout.setVisibility(View.GONE);
        cancelWaitingTimer();
    }

    /**
     * Cancels both the Timer and its task and nulls them, so calling this again, as endCall does
     * after hideWaiting, does nothing.
     */
    public void cancelWaitingTimer() {
        if (waitingTimer != null) {
            waitingTimer.cancel();
            waitingTimer = null;
        }
        if (waitingTimerTask != null) {
            waitingTimerTask.cancel();
            waitingTimerTask = null;
        }
    }

    public void hideProgress() {
        centerProgressLayout.setVisibility(View.GONE);
    }

    /**
     * Hardware echo cancelling and noise suppression are turned off. Record and playback errors go
     * to listener classes that receive this activity.
     */
    private AudioDeviceModule createAudioDeviceModule() {
        final JavaAudioDeviceModule.AudioRecordErrorCallback audioRecordErrorCallback =
                new LiveAudioRecordErrorListener(this);
        final JavaAudioDeviceModule.AudioTrackErrorCallback audioTrackErrorCallback =
                new LiveAudioTrackErrorListener(this);
        final boolean useHardwareAcousticEchoCanceler = false;
        final boolean useHardwareNoiseSuppressor = false;
        return JavaAudioDeviceModule.builder(this)
                        .setUseHardwareAcousticEchoCanceler(useHardwareAcousticEchoCanceler)
                        .setUseHardwareNoiseSuppressor(useHardwareNoiseSuppressor)
                        .setAudioRecordErrorCallback(audioRecordErrorCallback)
                        .setAudioTrackErrorCallback(audioTrackErrorCallback)
                        .createAudioDeviceModule();
    }

    /**
     * Runs on the UI thread from startCall. The banner container is cleared first, so a repeated
     * start shows only one banner.
     */
    public void loadBannerAd() {
        if (Constant.isNetworkAvailable(LiveVideoCallActivity.this)) {
            LinearLayout mainBanner = findViewById(R.id.linearAdsBanner);
            mainBanner.removeAllViews();
            if (Constant.isNetworkAvailable(LiveVideoCallActivity.this)) {

                adView = new AdView(LiveVideoCallActivity.this);
                Display display = getWindowManager()
                        .getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;

                float adWidthPixels = outMetrics.widthPixels;

                // Converts the screen width to dp for an adaptive banner. A 1080 pixel width at
                // density 2.75 gives 392 dp.
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize
                        .getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                LiveVideoCallActivity.this, adWidth);

                // Falls back to the standard banner size when no adaptive size is returned.
                if (adSize == null)
                    adSize = AdSize.BANNER;
                adView.setAdSize(adSize);

                adView.setAdUnitId(getResources()
                        .getString(
                                R.string.admob_banner));

                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                mainBanner.addView(adView);

                // The AdView is added to the container before loading, and it stays in the adView
                // field for onResume, onPause and onDestroy.
                adView.loadAd(adRequest);
            }
        }
    }


}
