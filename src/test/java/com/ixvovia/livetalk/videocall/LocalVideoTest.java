/*
 * Drives LocalVideoActivity under Robolectric as a simulated call and checks the playing link, the
 * camera, the call timer, the buttons and how the screen ends. setUp gives the player a clip of
 * VIDEO_MS for LINK and adds two shadow cameras before any activity exists. open() builds the
 * activity from an intent carrying the link and records its controller, so tearDown can destroy
 * every screen a test opened. Some tests advance the main looper's fake clock, while waitFor polls
 * in real time because timer and camera work arrive from other threads. tearDown resets the
 * interstitial's static fill switch so one test's fill does not leak into the next.
 */
package com.ixvovia.livetalk.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AudienceNetworkAds;
import com.otaliastudios.cameraview.controls.Facing;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LocalVideoTest {
    /**
     * setUp registers this loopback URI with ShadowMediaPlayer, so the player resolves it from
     * that media info.
     */
    static final String LINK = "http://127.0.0.1:3210/videos/clip.mp4";
    /**
     * Clip length in milliseconds; the end-of-video test idles to 4900 ms (not yet ended) and then
     * to 5100 ms (past the end).
     */
    static final int VIDEO_MS = 5000;

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * One entry per open() call; a test may open several screens, and tearDown shuts down each
     * one.
     */
    final List<ActivityController<LocalVideoActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // As the home screen does before a call: emoji names listed, camera and mic allowed.
        Constant.emojiNames = new ArrayList<>(Arrays.asList(app.getAssets().list("emojis")));
        // Both permissions the call screen uses are granted through the shadow application before
        // any activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // MediaInfo pairs the link's data source with a duration of VIDEO_MS and a preparation
        // delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(LINK)),
                new ShadowMediaPlayer.MediaInfo(VIDEO_MS, 0));
        // A device with a back (0) and a front (1) camera, so that CameraView's engine can open them.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Id 0 is the back camera and id 1 the front one; the camera-switch test relies on
            // this mapping.
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            ShadowCamera.addCameraInfo(id, info);
            // Each camera id also gets a low-quality camcorder profile.
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_LOW,
                    ShadowCamcorderProfile.createProfile(10, 2, 3, 30, 500000, 2, 640, 480, 24000, 2, 1, 44100));
        }
    }

    @After
    public void tearDown() {
        // testFill is a static switch, so it is turned off here even when a test turned it on.
        AudienceNetworkAds.testFill = false;
        for (ActivityController<LocalVideoActivity> controller : opened) {
            // Drives each opened activity down through pause, stop and destroy, in lifecycle
            // order.
            controller.pause().stop().destroy();
        }
    }

    LocalVideoActivity open(String link) {
        // The link travels in the "video_link" extra; a null link puts a null extra.
        Intent intent = new Intent(app, LocalVideoActivity.class).putExtra("video_link", link);
        ActivityController<LocalVideoActivity> controller = Robolectric.buildActivity(LocalVideoActivity.class, intent);
        opened.add(controller);
        // setup() runs create, start, post-create, resume and visible before handing back the
        // activity.
        return controller.setup().get();
    }

    // Runs the main looper until the condition holds (work also comes from the Timer and camera threads).
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is on the wall clock, not Robolectric's paused clock, because the awaited
        // work runs on real threads.
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            // Runs every main-looper task that is due now, including ones posted from the other
            // threads since the last pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // A failed assertion breaks the loop once 5 seconds pass without the condition
            // holding.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // The 20 ms pause gives background threads time to post before the next idle.
            Thread.sleep(20);
        }
    }

    @Test
    public void localCallPlaysTheLinkWithCameraCallerNameAndTimer() throws Exception {
        LocalVideoActivity call = open(LINK);

        // The duration text is expected to stay empty until the timer's first update, which shows
        // "00:00:01".
        waitFor(() -> call.txtCallDuration.getText().length() > 0);
        assertEquals("00:00:01", call.txtCallDuration.getText().toString());
        assertEquals(DataSource.toDataSource(app, Uri.parse(LINK)), shadowOf(call.videoView.mMediaPlayer).getDataSource());
        assertTrue(call.videoView.mMediaPlayer.isPlaying());
        String name = call.txtNameOfOpponent.getText().toString();
        assertFalse(name.isEmpty());
        // The badge letter must be the first character of the shown opponent name.
        assertEquals(name.substring(0, 1), call.txtNameFirstLetter.getText().toString());
        // Waits for the next update, expected to be exactly one second later: "00:00:02".
        waitFor(() -> !call.txtCallDuration.getText().toString().equals("00:00:01"));
        assertEquals("00:00:02", call.txtCallDuration.getText().toString());
        assertFalse(call.isFinishing());
        waitFor(() -> call.cameraView.isOpened());
        // Id 0 was registered as the back camera, so the first camera opened is expected to be the
        // back one.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void micLikeEmojiAndCameraSwitchButtons() throws Exception {
        LocalVideoActivity call = open(LINK);

        call.imgMic.performClick();
        // getCreatedFromResId reports which drawable resource the icon was loaded from.
        assertEquals(R.drawable.ic_mic_off_icon, shadowOf(call.imgMic.getDrawable()).getCreatedFromResId());
        call.imgMic.performClick();
        assertEquals(R.drawable.ic_mic_on_icon, shadowOf(call.imgMic.getDrawable()).getCreatedFromResId());

        call.imgLike.performClick();
        assertEquals(View.VISIBLE, call.emojiRecyclerView.getVisibility());
        // Idling lets the RecyclerView lay out its rows, so getChildAt(0) is not null.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup holder = call.findViewById(R.id.animation_holder);
        call.emojiRecyclerView.getChildAt(0).performClick();
        // One tap is expected to add as many popups as the stored emoji count.
        assertEquals(Constant.getEmojiCount(call), holder.getChildCount());
        // The popups float away and are removed when their animations end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Four seconds of fake time are expected to be enough for every popup to end and be
        // removed.
        assertEquals(0, holder.getChildCount());
        call.imgLike.performClick();
        assertEquals(View.GONE, call.emojiRecyclerView.getVisibility());

        waitFor(() -> call.cameraView.isOpened());
        call.imgCameraSwitch.performClick();
        // getFacing changes at once, but the camera reopens on another thread, hence the wait
        // below for id 1.
        assertEquals(Facing.FRONT, call.cameraView.getFacing());
        waitFor(() -> ShadowCamera.getLastOpenedCameraId() == 1 && call.cameraView.isOpened());
    }

    @Test
    public void missingOrEmptyLinkFinishesAtOnce() {
        // Both a null extra and an empty string are expected to end the screen the same way.
        for (String link : new String[] {null, ""}) {
            LocalVideoActivity call = open(link);
            assertTrue(call.isFinishing());
            // The video view and the timer are expected never to be created when the link is
            // missing.
            assertNull(call.videoView);
            assertNull(call.timer);
        }
    }

    @Test
    public void videoEndOrDisconnectWithoutAdStopsThePlayerAndFinishes() throws Exception {
        LocalVideoActivity watched = open(LINK);
        // 4900 ms of fake time is still before the 5000 ms clip ends, so the screen stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VIDEO_MS - 100));
        assertFalse(watched.isFinishing());
        // Another 200 ms reaches 5100 ms, past the clip's end, and the screen is expected to
        // finish with its player released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(watched.isFinishing());
        assertNull(watched.videoView.mMediaPlayer);

        LocalVideoActivity ended = open(LINK);
        // Idling delivers the ad load result; with testFill off it is "No fill", so no ad is
        // loaded.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ended.interstitialAd.isAdLoaded());
        ended.imgDisconnectCall.performClick();
        assertTrue(ended.isFinishing());
        assertNull(ended.videoView.mMediaPlayer);
    }

    @Test
    public void disconnectWithInterstitialShowsItAndFinishesWhenItCloses() {
        // Fill is switched on before open(), so the screen's ad load succeeds once the looper
        // idles.
        AudienceNetworkAds.testFill = true;
        LocalVideoActivity call = open(LINK);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(call.interstitialAd.isAdLoaded());

        call.imgDisconnectCall.performClick();
        // While the ad is up, a dialog is showing and the screen has not finished yet.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(call.isFinishing());
        // show() posts the dismissal to the main looper; running it closes the dialog and finishes
        // the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(call.isFinishing());
        assertNull(call.videoView.mMediaPlayer);
    }
}
