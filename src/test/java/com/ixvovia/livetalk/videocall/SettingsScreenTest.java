/*
 * Checks Settings_Activity against the preferences that Constant reads and writes, by clicking its
 * controls and reading the results back. setUp empties that preferences file, so each test starts
 * from default values. The screen's controls are the speaker and gender switches, the emoji-count
 * spinner, the privacy dialog, share and rate, and back. Results are read from Constant, from
 * ShadowDialog and from the intents the screen starts. Before sharing, the test registers an
 * activity that accepts shares and an output stream for the first media-store image, so both the
 * image path and the text-only path can be observed.
 */
package com.ixvovia.livetalk.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // commit() writes at once, so the file is empty before the activity reads it.
        app.getSharedPreferences(Constant.prefsName, Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void settingsSwitchesCountAndLinksWork() throws Exception {
        // Stored before the screen is built, so the spinner opens on this value.
        Constant.setEmojiCount(app, 7);
        Settings_Activity settings = Robolectric.buildActivity(Settings_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SwitchCompat speaker = settings.findViewById(R.id.chkIsSpeakerOn);
        speaker.performClick();
        // Comparing with isChecked rather than a fixed value works whatever the switch's starting
        // state is.
        assertEquals(speaker.isChecked(), Constant.isAudioModeOn(settings));
        speaker.performClick();
        assertEquals(speaker.isChecked(), Constant.isAudioModeOn(settings));

        settings.manSwitch.performClick();
        assertTrue(settings.manSwitch.isChecked());
        settings.womanSwitch.performClick();
        assertTrue(settings.womanSwitch.isChecked());
        // Turning one gender switch on is expected to turn the other off.
        assertFalse(settings.manSwitch.isChecked());

        Spinner counter = settings.findViewById(R.id.spinnerCounter);
        // The spinner's items are strings, so the stored count 7 appears as "7".
        assertEquals("7", counter.getSelectedItem());
        // Position 2 is expected to store a count of 3; idling delivers the spinner's selection
        // callback.
        counter.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, Constant.getEmojiCount(settings));

        settings.privacyText.performClick();
        // The privacy dialog's custom frame holds the WebView as its only child.
        WebView policy = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals(Constant.getPrivacyPolicyUrl(), shadowOf(policy).getLastLoadedUrl());

        // The store page link for this package, expected in both the share text and the rate
        // intent.
        String store = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        ComponentName sharer = new ComponentName("org.example.share", "org.example.share.Share");
        // The shadow package manager gets an activity that accepts plain text and images, so the
        // share intent has somewhere to resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sharer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sharer, filter);
        // The device's media store: the first image inserted gets id 1 and is written to this stream.
        Uri image = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Writes to this URI through the content resolver end up in the saved buffer.
        shadowOf(app.getContentResolver()).registerOutputStream(image, saved);
        settings.shareButton.performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("LiveTalk app install from this link " + store, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(image, share.getParcelableExtra(Intent.EXTRA_STREAM));
        // A non-empty buffer shows the image bytes were written before sharing.
        assertTrue(saved.size() > 0);
        // The next insert (id 2) has no stream to write to, so it fails: the link goes as text.
        settings.shareButton.performClick();
        share = shadowOf(settings).getNextStartedActivity();
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        settings.rateButton.performClick();
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens the same store link through ACTION_VIEW.
        assertEquals(Uri.parse(store), rate.getData());

        assertEquals("1.0.7", settings.versionText.getText().toString());
        settings.findViewById(R.id.imgBack).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void outOfRangeEmojiCountShowsFive() {
        // 12 is outside the spinner's choices; the screen is expected to show "5" and also store 5
        // in place of 12.
        Constant.setEmojiCount(app, 12);
        Settings_Activity settings = Robolectric.buildActivity(Settings_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", ((Spinner) settings.findViewById(R.id.spinnerCounter)).getSelectedItem());
        assertEquals(5, Constant.getEmojiCount(settings));
    }
}
