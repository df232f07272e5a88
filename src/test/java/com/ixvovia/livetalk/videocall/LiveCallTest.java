/*
 * Runs live video calls between LiveVideoCallActivity instances against the API and signaling
 * server, each caller registered fresh with a run-specific name and device id. call() starts a
 * screen for a user and waits until its signaling is either the initiator or ready in a room.
 * waitFor polls while idling the main looper and fails after 10 seconds. Tests cover a connected
 * call and its controls, blocking and banning, the waiting countdown that opens a server video,
 * disconnecting with an interstitial loaded, and leaving before the room answers. tearDown
 * destroys any screen still alive and clears the ad fill flag.
 */
package com.ixvovia.livetalk.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ads.api.ApiClientFactory;
import app.ads.api.ApiService;

import com.facebook.ads.AudienceNetworkAds;
import com.ixvovia.livetalk.videocall.retromodel.RegisterModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Live calls against the stub server (stubs/server/start.sh must be running). Two callers are
 * two LiveVideoCallActivity instances in one process, so they share Constant.currentUser and the
 * saved user name: each candidate carries the name and id current when it is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCallTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built once per test instance from the factory's Retrofit at that moment, so later swaps of
     * the factory's base URL don't change this client.
     */
    private final ApiService api = ApiClientFactory.getInstance().create(ApiService.class);
    /**
     * A base-36 nanoTime suffix keeps names and device ids unique per test instance, so users and
     * blocks left on the server by earlier runs are not reused.
     */
    private final String run = Long.toString(System.nanoTime(), 36);
    /**
     * Every controller started by start(), so tearDown can destroy the ones still running.
     */
    private final List<ActivityController<LiveVideoCallActivity>> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Registers a front camera as id 0 and a back camera as id 1 for the call's capture code
        // to find.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK);
        // A mutable copy of the asset names, since emojiNames is a shared static that other tests
        // clear.
        Constant.emojiNames = new ArrayList<>(Arrays.asList(app.getAssets().list("emojis")));
        Constant.videoStatus = 1;
        // Replaced with an empty list each test so servers set by an earlier test don't carry
        // over.
        LiveVideoCallActivity.iceServers = new ArrayList<>();
    }

    @After
    public void tearDown() {
        AudienceNetworkAds.testFill = false;
        for (ActivityController<LiveVideoCallActivity> call : calls) {
            // Screens that already finished and were destroyed are skipped; the rest go through
            // pause, stop and destroy.
            if (!call.get().isDestroyed()) {
                call.pause().stop().destroy();
            }
        }
    }

    @Test
    public void twoCallersShareARoomConnectAndEachControlReachesThePeer() throws Exception {
        RegisterModel alice = register("Alice");
        RegisterModel bob = register("Bob");
        LiveVideoCallActivity a = call(alice);
        // Alice finds no waiting room and becomes the initiator; the shared saved name is switched
        // to "Bob" before his screen starts.
        assertTrue(a.signaling.isInitiator);
        Constant.setUserName(app, "Bob");
        LiveVideoCallActivity b = call(bob);
        assertEquals(a.signaling.roomId, b.signaling.roomId);

        // The counter ticking past 1 and 2 seconds shows the timer runs, and frameCount > 0 shows
        // Bob's video reached Alice's remote renderer.
        waitFor(() -> "00:00:01".equals(text(a.callDurationView)));
        waitFor(() -> "00:00:02".equals(text(a.callDurationView)) && a.remoteRenderer.frameCount > 0);
        for (LiveVideoCallActivity side : Arrays.asList(a, b)) {
            assertEquals(View.GONE, side.waitingLayout.getVisibility());
            assertEquals(View.GONE, side.centerProgressLayout.getVisibility());
        }
        assertEquals("Bob", text(a.opponentNameView));
        // The first letter of the peer's name: "B" from "Bob".
        assertEquals("B", text(a.nameFirstLetterView));

        // Emoji: Alice opens the strip and taps one; Bob sees it as often as her emoji count.
        Constant.setEmojiCount(app, 3);
        // Popups leave the holder when their animation ends: count the ones added.
        int[] popups = {0};
        // Added children are counted because popups leave the holder when their animation ends, so
        // the current child count would undercount.
        b.<ViewGroup>findViewById(R.id.animation_holder).setOnHierarchyChangeListener(
                new ViewGroup.OnHierarchyChangeListener() {
                    public void onChildViewAdded(View parent, View child) {
                        popups[0]++;
                    }

                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
        a.likeButton.performClick();
        assertEquals(View.VISIBLE, a.emojiRecycler.getVisibility());
        idle();
        // Tapping the first emoji sends it to the peer; with an emoji count of 3, Bob's holder
        // receives three popups.
        a.emojiRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> popups[0] == 3);

        // Camera switch: Alice's preview and Bob's view of her stop mirroring.
        assertTrue(b.remoteRenderer.mirror);
        // Switching away from the front camera clears mirroring on Alice's preview at once, and on
        // Bob's view of her once the message arrives.
        a.cameraSwitchButton.performClick();
        assertFalse(a.localRenderer.mirror);
        waitFor(() -> !b.remoteRenderer.mirror);
        // Checked again after the switch to show no extra popups arrived.
        assertEquals(3, popups[0]);

        // Each mic tap toggles the audio track and swaps the icon; two taps return it to on.
        a.micButton.performClick();
        assertFalse(a.audioTrack.enabled());
        assertEquals(R.drawable.ic_mic_off_icon, shadowOf(a.micButton.getDrawable()).getCreatedFromResId());
        a.micButton.performClick();
        assertTrue(a.audioTrack.enabled());
        assertEquals(R.drawable.ic_mic_on_icon, shadowOf(a.micButton.getDrawable()).getCreatedFromResId());

        // Tapping the remote view hides the top and bottom controls, and tapping the local preview
        // shows them again.
        a.remoteRenderer.performClick();
        assertEquals(View.GONE, a.topContainer.getVisibility());
        assertEquals(View.GONE, a.bottomContainer.getVisibility());
        a.localRenderer.performClick();
        assertEquals(View.VISIBLE, a.topContainer.getVisibility());
        assertEquals(View.VISIBLE, a.bottomContainer.getVisibility());

        // No ad loaded: disconnect ends the call at once, and Bob's side ends too.
        a.disconnectButton.performClick();
        // With no ad loaded the screen finishes at once; Bob's screen then finishes and shows the
        // toast.
        assertTrue(a.isFinishing());
        waitFor(b::isFinishing);
        assertEquals("caller disconnect your call", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blockEndsTheCallEvenWhenItFailsAndAUserBlockAnswerMakesTheCallerAskAgain() throws Exception {
        RegisterModel alice = register("Alice");
        RegisterModel bob = register("Bob");
        LiveVideoCallActivity a = call(alice);
        LiveVideoCallActivity b = call(bob);
        // Waits until Bob is recorded as the peer and media flows before blocking.
        waitFor(() -> bob.id.equals(Constant.peerUserId) && a.remoteRenderer.frameCount > 0);

        // currentUser is shared and was last set to Bob, so it is set back to Alice, the blocker,
        // before her tap.
        Constant.currentUser = alice;
        a.bannerUserButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Block User", text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After a successful block the blocker's screen finishes, and Bob's ends too.
        waitFor(a::isFinishing);
        assertTrue(ShadowToast.showedToast("Blocked user Successfully"));
        waitFor(b::isFinishing);

        // Bob waits in a room; Alice first gets "user_block", asks again and waits in her own.
        LiveVideoCallActivity b2 = call(bob);
        // Bob started first and waits; Alice, who blocked him, must not be matched with him, so
        // she becomes the initiator of a different room.
        LiveVideoCallActivity a2 = call(alice);
        assertTrue(a2.signaling.isInitiator);
        assertNotEquals(b2.signaling.roomId, a2.signaling.roomId);

        // With the server out of reach the block fails: the call still ends, and the user is told.
        Retrofit retrofit = ApiClientFactory.getInstance();
        // Port 1 refuses connections, so the block request fails; finally restores the factory
        // even if waitFor times out.
        ApiClientFactory.retrofit = retrofit.newBuilder().baseUrl("http://127.0.0.1:1/api/").build();
        try {
            a2.bannerUserButton.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(a2::isFinishing);
        } finally {
            ApiClientFactory.retrofit = retrofit;
        }
        assertEquals("Could not block user", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userBlockedByThreeOthersSeesBannedDialogWhoseExitEndsTheCall() throws Exception {
        RegisterModel mallory = register("Mallory");
        for (int i = 0; i < 3; i++) {
            // Three blocks from separate fresh users make Mallory banned, and each block request
            // must succeed.
            assertTrue(api.blockUser(register("Blocker" + i).id, mallory.id).execute().isSuccessful());
        }
        // start rather than call: a banned user never joins a room, so waiting for signaling would
        // time out.
        LiveVideoCallActivity m = start(mallory);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Banned", text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)));
        assertTrue(text(dialog.findViewById(android.R.id.message)).contains("banned"));
        // The banned user was given no room.
        assertNull(m.signaling.roomId);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The dialog's positive button finishes the screen.
        assertTrue(m.isFinishing());
    }

    @Test
    public void waitingCountdownOpensTheNextVideoCyclingOrEndsWhenVideosAreOff() throws Exception {
        RegisterModel carol = register("Carol");
        // The "video_c" preferences hold a video count; 2 makes the next video opened number 3.
        SharedPreferences videoPrefs = app.getSharedPreferences("video_c", 0);
        videoPrefs.edit().putInt("count", 2).commit();
        LiveVideoCallActivity c = start(carol);
        long start = c.waitingTime;
        assertTrue("waiting " + start, start >= 9 && start <= 14); // 10-14, less a first tick
        joined(c);
        assertEquals(View.VISIBLE, c.waitingLayout.getVisibility());
        // The counter shows the remaining seconds as two digits, so 9 appears as "09".
        waitFor(() -> c.waitingTime < start && text(c.waitingTimeCounter).equals(String.format("%02d", c.waitingTime)));

        // Shortening the wait to 1 second shows "00" before the screen finishes and the next video
        // opens.
        c.waitingTime = 1;
        waitFor(() -> "00".equals(text(c.waitingTimeCounter)));
        assertFalse(c.isFinishing());
        waitFor(c::isFinishing);
        assertVideoOpened(c, "/videos/3.mp4");
        // The count saved after opening video 3 is 3.
        assertEquals(3, videoPrefs.getInt("count", 0));

        // The count passes the server's video count (3): back to the first video.
        LiveVideoCallActivity c2 = call(carol);
        c2.waitingTime = 0;
        waitFor(c2::isFinishing);
        assertVideoOpened(c2, "/videos/1.mp4");

        // Video status 0 from the server: the countdown just ends the call.
        LiveVideoCallActivity c3 = call(carol);
        // Status 0 is set after joining and still takes effect when the countdown ends.
        Constant.videoStatus = 0;
        c3.waitingTime = 0;
        waitFor(c3::isFinishing);
        assertNull(shadowOf(c3).getNextStartedActivity());
    }

    @Test
    public void disconnectWithLoadedInterstitialEndsTheCallWhenTheAdCloses() throws Exception {
        // With fill on, the interstitial is loaded by the time the call has joined.
        AudienceNetworkAds.testFill = true;
        LiveVideoCallActivity d = call(register("Dave"));
        assertTrue(d.interstitialAd.isAdLoaded());

        d.disconnectButton.performClick();
        // The screen finishes exactly 1000 ms after the tap, not at 999 ms, and userHangUp is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(d.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(d.isFinishing());
        assertTrue(d.userHangUp);
    }

    @Test
    public void cameraSwitchAndBackBeforeTheRoomAnswersLeaveTheScreenWithoutMedia() throws Exception {
        RegisterModel erin = register("Erin");
        Constant.currentUser = erin;
        ActivityController<LiveVideoCallActivity> call = Robolectric.buildActivity(LiveVideoCallActivity.class);
        calls.add(call);
        // Not made visible, so the main looper has not run and the room answer is still pending.
        LiveVideoCallActivity e = call.create().start().resume().get();
        // Tapping switch before any media exists leaves the front camera selected.
        e.cameraSwitchButton.performClick();
        assertTrue(e.usingFrontCamera);

        // The screen is backed out and destroyed while its room request is still in flight; the
        // test then lets that request finish and run its callback.
        e.onBackPressed();
        call.pause().stop().destroy();
        OkHttpClient http = (OkHttpClient) ApiClientFactory.getInstance().callFactory();
        waitFor(() -> http.dispatcher().runningCallsCount() == 0);
        idle();
        // The late answer must not start capture on the destroyed screen, so there is no video
        // track.
        assertNull(e.videoTrack);
        // The server still keeps Erin's room open: banning her keeps later callers out of it.
        for (int i = 0; i < 3; i++) {
            api.blockUser(register("Blocker" + i).id, erin.id).execute();
        }
    }

    private void assertVideoOpened(LiveVideoCallActivity activity, String linkEnd) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalVideoActivity.class.getName(), next.getComponent().getClassName());
        String link = next.getStringExtra("video_link");
        // The link starts with the socket base URL and ends with the video's path, such as
        // "/videos/3.mp4".
        assertTrue(link, link.startsWith(Constant.getSocketUrl()) && link.endsWith(linkEnd));
    }

    private RegisterModel register(String name) throws Exception {
        // Both the name and the device id carry the run suffix; the server answers with the user
        // model and its id.
        return api.fetchData(name + "-" + run, "device-" + run).execute().body();
    }

    private LiveVideoCallActivity start(RegisterModel user) {
        Constant.currentUser = user;
        ActivityController<LiveVideoCallActivity> call = Robolectric.buildActivity(LiveVideoCallActivity.class);
        calls.add(call);
        return call.setup().get();
    }

    private LiveVideoCallActivity call(RegisterModel user) throws Exception {
        return joined(start(user));
    }

    /** Waits until the call's signaling has joined the room the server gave. */
    private LiveVideoCallActivity joined(LiveVideoCallActivity activity) throws Exception {
        // Initiator means this user opened a new room; ready means it joined a room someone else
        // was waiting in.
        waitFor(() -> activity.signaling.isInitiator || activity.signaling.isReady);
        return activity;
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike HomeScreenTest.waitFor, this one fails the test on timeout.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }
}
