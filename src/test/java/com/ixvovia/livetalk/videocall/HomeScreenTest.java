/*
 * Covers VideoCallMain_Activity: showing the saved name and picture, user registration against the
 * API server, the first-launch notice, the IronSource interstitial before Settings, the
 * install-referrer ad flag, the gallery pick, and the camera and microphone permission flow before
 * a call. setUp clears both preference files, gives each run a unique name and device id, and
 * resets the Constant statics the screen fills, so tests don't see each other's users or emoji
 * lists. Network tests replace ApiClientFactory.retrofit, and tearDown puts the saved one back.
 * drawFirstFrame and waitFor are static and also used by EditProfileTest.
 */
package com.ixvovia.livetalk.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ads.InstallReferrerListener;
import app.ads.api.ApiClientFactory;
import app.ads.api.ApiService;

import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.ironsource.mediationsdk.InterstitialListenerHolder;
import com.ironsource.mediationsdk.IronSourceObject;
import com.ironsource.mediationsdk.MediationInitializer;
import com.ixvovia.livetalk.videocall.retromodel.RegisterModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Static because Robolectric creates the Gallery instance, not the test; null makes the
     * provider return a row without a file path.
     */
    static String pickedPath;
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * nanoTime makes the name unique per test instance, so each registration is a distinct user on
     * the server.
     */
    final String name = "Home" + System.nanoTime();
    /**
     * The factory's Retrofit as it was before the test, restored in tearDown after tests that
     * point the factory at another URL.
     */
    Retrofit retrofit;

    /** The gallery as the picker answers: the picked image's MediaStore DATA column. */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {pickedPath});
            return cursor;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        app.getSharedPreferences(Constant.prefsName, Context.MODE_PRIVATE).edit().clear().commit();
        app.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit().clear().commit();
        // The device id is built from the same unique name, matching the second argument the test
        // later passes to fetchData to look up this user.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev" + name);
        Constant.setUserName(app, name);
        Constant.currentUser = null;
        Constant.emojiNames.clear();
        // A static counter on the home screen, reset so each test starts it from zero.
        VideoCallMain_Activity.dialogClickCount = 0;
        retrofit = ApiClientFactory.getInstance();
    }

    @After
    public void tearDown() {
        // Statics survive between tests in the same JVM, so the fill flag and the factory are
        // reset here.
        IronSourceObject.testFill = false;
        ApiClientFactory.retrofit = retrofit;
    }

    @Test
    public void homeShowsProfileRegistersUserAndOpensSettingsAfterAnAd() throws Exception {
        String picture = image(3, 2);
        // Saves a 3x2 image as the picture path before the screen opens; the width of 3 checked
        // below shows that this file was decoded.
        app.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit().putString("imagepath", picture).commit();
        IronSourceObject.testFill = true;
        VideoCallMain_Activity home = Robolectric.buildActivity(VideoCallMain_Activity.class).setup().get();

        assertEquals(name, home.displayNameView.getText().toString());
        assertEquals(3, ((BitmapDrawable) home.genderImageView.getDrawable()).getBitmap().getWidth());
        // Robolectric has no Play Store: the real client answers FEATURE_NOT_SUPPORTED, which sets the flag.
        assertTrue(Constant.getAdLoaded(home));
        // The emoji list must hold the asset folder's names in the order AssetManager.list returns
        // them.
        assertEquals(Arrays.asList(app.getAssets().list("emojis")), Constant.emojiNames);
        assertFalse(Constant.emojiNames.isEmpty());

        // On a first launch a notice dialog is showing; accepting it and idling clears the
        // first-launch flag.
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Constant.isFirstLaunch(home));

        // Registration answers on a network callback, so the test polls until currentUser is set.
        waitFor(() -> Constant.currentUser != null);
        // Calling fetchData again with the same name and device id returns this user's server id,
        // which must match the id the screen stored.
        String serverId = ApiClientFactory.getInstance().create(ApiService.class)
                .fetchData(name, "dev" + name).execute().body().id;
        assertEquals(serverId, Constant.currentUser.id);

        // IronSource initialization has completed and its interstitial listener is bound to this
        // home screen before the tap.
        assertEquals(MediationInitializer.EInitStatus.INIT_SUCCESS, MediationInitializer.getInstance().getCurrentInitStatus());
        assertSame(home, ((IronSourceInterstitialListener) InterstitialListenerHolder.getInstance().listener).activity);
        assertTrue(IronSourceObject.getInstance().interstitialManager.isInterstitialReady());
        // With an interstitial ready, tapping more options starts Settings and uses up the ad: it
        // is no longer ready and "onInterstitialAdOpened" was logged.
        home.moreOptionView.performClick();
        assertEquals(Settings_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(IronSourceObject.getInstance().interstitialManager.isInterstitialReady());
        assertTrue(ShadowLog.getLogsForTag("IronSource").stream().anyMatch(l -> l.msg.equals("onInterstitialAdOpened")));
    }

    @Test
    public void installReferrerServiceUnavailableLeavesAdFlagUntilConnected() {
        Constant.setAdLoaded(app, true); // a set flag skips the client; the test answers as the client would
        VideoCallMain_Activity home = Robolectric.buildActivity(VideoCallMain_Activity.class).setup().get();
        // Clearing the flag after setup lets the listener's answers decide it: SERVICE_UNAVAILABLE
        // leaves it false, and OK then sets it true.
        Constant.setAdLoaded(app, false);
        InstallReferrerListener listener = new InstallReferrerListener(home);
        listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE);
        assertFalse(Constant.getAdLoaded(home));
        listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
        assertTrue(Constant.getAdLoaded(home));
    }

    @Test
    public void pickedImageIsShownAndSavedCancelledPickIsNot() throws Exception {
        pickedPath = image(5, 4);
        // setupContentProvider creates the provider and runs its onCreate under the authority
        // test.gallery.
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        VideoCallMain_Activity home = Robolectric.buildActivity(VideoCallMain_Activity.class).setup().get();
        // Draws once so the picture view has been laid out before the pick result replaces its
        // drawable.
        drawFirstFrame(home);

        home.genderImageView.performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // A cancel shows the error toast and leaves imagepath unset.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("Something went wrong !", ShadowToast.getTextOfLatestToast());
        assertNull(home.userPrefs.getString("imagepath", null));

        // A successful pick shows the 5x4 image (width 5) and saves its path.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/images/1")));
        assertEquals(5, ((BitmapDrawable) home.genderImageView.getDrawable()).getBitmap().getWidth());
        assertEquals(pickedPath, home.userPrefs.getString("imagepath", null));

        // A gallery row without a file path, and a provider that answers no cursor at all.
        String saved = pickedPath;
        // With a null path Gallery returns a row with no file path, and test.nogallery has no
        // provider at all; neither may replace the saved path.
        pickedPath = null;
        for (String picked : new String[] {"content://test.gallery/images/2", "content://test.nogallery/images/2"}) {
            ShadowToast.reset();
            shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
            assertEquals("Something went wrong !", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(saved, home.userPrefs.getString("imagepath", null));
    }

    @Test
    public void tapToCallAsksForCameraAndMicAndOpensCallOnceGranted() {
        String[] needed = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        VideoCallMain_Activity home = Robolectric.buildActivity(VideoCallMain_Activity.class).setup().get();

        home.tapToCallButton.performClick();
        // Robolectric records a permission request as a started activity with the
        // REQUEST_PERMISSIONS action; request code 111 ties the answer to this request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        assertEquals(111, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(needed), Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));

        // -1 is PackageManager.PERMISSION_DENIED, and a denial starts nothing.
        home.onRequestPermissionsResult(111, needed, new int[] {-1, -1});
        assertNull(shadowOf(home).getNextStartedActivity());

        // Granting on the application makes later permission checks pass; 0 is PERMISSION_GRANTED,
        // and the call screen opens.
        shadowOf(app).grantPermissions(needed);
        home.onRequestPermissionsResult(111, needed, new int[] {0, 0});
        assertEquals(LiveVideoCallActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // With both permissions held, the next started activity after a tap is the call screen
        // itself, with no request in between.
        home.tapToCallButton.performClick();
        assertEquals(LiveVideoCallActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverUnreachableOrAnsweringAnErrorLeavesTheCurrentUser() throws Exception {
        // Port 1 on this machine refuses connections; the shared server keeps running for others.
        register("http://127.0.0.1:1/api/");
        // A refused connection leaves currentUser null.
        assertNull(Constant.currentUser);
        RegisterModel earlier = new RegisterModel();
        Constant.currentUser = earlier;
        // An error answer must leave the earlier user in place rather than overwrite it.
        register(retrofit.baseUrl() + "missing/"); // answered 404, with no body
        assertSame(earlier, Constant.currentUser);
    }

    private void register(String baseUrl) throws Exception {
        // newBuilder keeps the client and converters and only changes the base URL; the screen
        // built next registers through this factory field.
        ApiClientFactory.retrofit = retrofit.newBuilder().baseUrl(baseUrl).build();
        Robolectric.buildActivity(VideoCallMain_Activity.class).setup();
        // The screen's request runs on OkHttp's dispatcher. Waiting for zero running calls and
        // then idling the main looper lets the response callback finish before the caller asserts.
        OkHttpClient client = (OkHttpClient) ApiClientFactory.retrofit.callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String image(int width, int height) throws Exception {
        // Written with javax.imageio on the host JVM, giving a real PNG file of the given size for
        // the screen to decode.
        File file = File.createTempFile("picture", ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    /** Draws the window once onto a bitmap, as a phone does for the first frame. */
    static void drawFirstFrame(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Exact 360x640 specs give a phone-sized window; layout and draw then run every visible
        // view's drawing code once.
        decor.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 360, 640);
        decor.draw(new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Waits at most 10 seconds. Unlike LiveCallTest's version, it returns quietly on timeout
        // and leaves the caller's next assertion to fail.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check runs callbacks that background threads posted to the main
            // looper; the 20 ms sleeps give those threads time to work.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > deadline) break;
            Thread.sleep(20);
        }
    }
}
