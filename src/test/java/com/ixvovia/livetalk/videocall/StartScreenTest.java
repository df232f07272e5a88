/*
 * Drives Start_Activity through its entry paths: the first-launch terms dialog, the privacy link,
 * the accept box that gates the start button, starting offline and online, permission denial, and
 * the exit dialog on back. Small helpers build the screen and idle the main looper, read the class
 * name of the next started screen, press a dialog's OK button, and read a dialog's message. setUp
 * grants all four permissions, so a normal start requests none. tearDown resets the static ad fill
 * switch. Tests other than the first mark the first launch as done through Constant, which skips
 * the terms dialog.
 */
package com.ixvovia.livetalk.videocall;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The denial test revokes CAMERA and RECORD_AUDIO itself; every other test starts with all
        // four granted.
        shadowOf(app).grantPermissions(CAMERA, RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // The ad SDK's testFill switch is static, so it is reset after each test.
        com.google.android.gms.ads.MobileAds.testFill = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Start_Activity start() {
        Start_Activity activity = Robolectric.buildActivity(Start_Activity.class).setup().get();
        // Idling runs work the screen posted during setup, such as its dialogs.
        idle();
        return activity;
    }

    String startedScreen(Start_Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Each call takes one started intent off the queue; it returns null when nothing was
        // started.
        return next == null ? null : next.getComponent().getClassName();
    }

    AlertDialog clickOk(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling after the click runs whatever the button posted, such as a dismissal or a new
        // request.
        idle();
        return dialog;
    }

    String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void firstLaunchTermsPrivacyAndStartOpenCustomGirl() {
        Start_Activity activity = start();
        // No first-launch flag is set here, so the terms dialog is the latest dialog.
        Dialog terms = ShadowDialog.getLatestDialog();
        ((CheckBox) terms.findViewById(R.id.checkBox1)).setChecked(true);
        terms.findViewById(R.id.btnPositive).performClick();
        assertTrue(terms.isShowing());
        // With only one box ticked, the dialog stays open and a toast asks for both.
        assertEquals("Accept both condition !", ShadowToast.getTextOfLatestToast());
        ((CheckBox) terms.findViewById(R.id.checkBox2)).setChecked(true);
        terms.findViewById(R.id.btnPositive).performClick();
        assertFalse(terms.isShowing());

        activity.findViewById(R.id.txtPrivacyLink).performClick();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // The privacy dialog's custom frame holds the WebView as its first child.
        WebView page = (WebView) ((FrameLayout) privacy.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals(Constant.getPrivacyPolicyUrl(), shadowOf(page).getLastLoadedUrl());
        assertFalse(clickOk(privacy).isShowing());

        CheckBox agree = activity.findViewById(R.id.chkAccept);
        assertFalse(activity.startButton.isEnabled());
        agree.setChecked(true);
        assertTrue(activity.startButton.isEnabled());
        agree.setChecked(false);
        assertFalse(activity.startButton.isEnabled());
        // Unticking the box disables the start button again and shows a toast pointing to the
        // privacy policy.
        assertEquals("Please click on Privacy Policy", ShadowToast.getTextOfLatestToast());
        agree.setChecked(true);
        activity.startButton.performClick();
        assertEquals(CustomGirl_Activity.class.getName(), startedScreen(activity));
    }

    @Test
    public void startOfflineShowsNoInternetDialogOnlineShowsLoadedAdThenCustomGirl() {
        Constant.setFirstLaunch(app, false);
        // Turns on ad fill so the screen's ad loads before the online start.
        com.google.android.gms.ads.MobileAds.testFill = true;
        Start_Activity activity = start();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network is kept so it can be restored for the online half.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.startButton.performClick();
        Dialog noInternet = ShadowDialog.getLatestDialog();
        assertTrue(noInternet.isShowing());
        // This button on the no-internet dialog is expected to close it without starting anything.
        noInternet.findViewById(R.id.btnSpinAndWinRedeem).performClick();
        assertFalse(noInternet.isShowing());
        idle();
        assertNull(startedScreen(activity));

        shadowOf(cm).setActiveNetworkInfo(online);
        activity.startButton.performClick();
        // Online, nothing starts on the click itself; only after idling does CustomGirl_Activity
        // start.
        assertNull(startedScreen(activity));
        idle();
        assertEquals(CustomGirl_Activity.class.getName(), startedScreen(activity));
    }

    @Test
    public void deniedCameraShowsSettingsPromptOrRationale() {
        Constant.setFirstLaunch(app, false);
        // With both denied, building the screen is expected to request CAMERA then RECORD_AUDIO.
        shadowOf(app).denyPermissions(CAMERA, RECORD_AUDIO);
        Start_Activity activity = start();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[] {CAMERA, RECORD_AUDIO}, asked);
        // Drops any intents from building the screen, so the next one read comes from the prompt.
        shadowOf(activity).clearNextStartedActivities();
        // The fake answer: CAMERA denied, RECORD_AUDIO granted; the same arrays are reused for
        // both cases below.
        int[] answer = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};

        // Denied for good (no rationale): the prompt sends the user to the app's settings.
        activity.onRequestPermissionsResult(186, asked, answer);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // With no rationale flag, the prompt shows the never-ask message.
        assertEquals(activity.getString(R.string.permission_neverask), message(prompt));
        clickOk(prompt);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app through a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Denied once (rationale): the prompt explains and asks again for what is missing.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        activity.onRequestPermissionsResult(186, asked, answer);
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.permission_message), message(prompt));
        // Audio is granted before OK is pressed, so the new request is expected to hold CAMERA
        // only.
        shadowOf(app).grantPermissions(RECORD_AUDIO);
        clickOk(prompt);
        assertArrayEquals(new String[] {CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void backShowsExitDialogWhoseCancelStaysAndExitFinishes() {
        Constant.setFirstLaunch(app, false);
        Start_Activity activity = start();
        // Back is expected to open an exit dialog, not finish the screen at once.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        TextView cancel = exit.findViewById(R.id.dialogButtonNO);
        assertEquals("Cancel", cancel.getText().toString());
        cancel.performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        TextView ok = ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK);
        assertEquals("Exit", ok.getText().toString());
        ok.performClick();
        // Only the Exit button finishes the screen; Cancel just closes the dialog.
        assertTrue(activity.isFinishing());
    }
}
