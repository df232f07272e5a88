/*
 * Drives EditProfile_Activity through picking a profile picture, choosing a gender and submitting
 * a name, and also covers the inputs it refuses. A small in-process content provider answers the
 * picker's query with a configured file path, so the activity's result handling decodes a real PNG
 * written to the cache directory. Each test opens the activity through open(), which idles the
 * main looper and draws one frame. Outcomes are read from the "userdata" preferences, Constant's
 * saved user name, toasts and the next started activity.
 */
package com.ixvovia.livetalk.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    /**
     * The test application, shared with the activity under test, so preferences the activity
     * writes are visible here.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** A gallery answering the picked image's MediaStore DATA column with the picture's path. */
    static class Gallery extends ContentProvider {
        /**
         * Static so the test can set it before registering a provider instance; null gives a row
         * with no path.
         */
        static String path;

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor takes the caller's projection as its column names, so whatever single
            // column the activity asks for receives path; query ignores the URI, selection and
            // order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    EditProfile_Activity open() {
        // setup() runs create, start and resume and makes the activity visible; the idle then
        // drains posted work before the first frame is drawn.
        EditProfile_Activity activity = Robolectric.buildActivity(EditProfile_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeScreenTest.drawFirstFrame(activity);
        return activity;
    }

    String nextScreen(EditProfile_Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity consumes the recorded intent, so each call returns the next one;
        // null means no screen was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    String imagePath() {
        // Returns null when the activity has saved no picture path.
        return app.getSharedPreferences("userdata", Context.MODE_PRIVATE).getString("imagepath", null);
    }

    @Test
    public void pickPictureChooseGenderAndSubmitName() throws Exception {
        File picture = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a 4x4 PNG; the width of 4 checked after the pick confirms that this file
            // itself was decoded.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = picture.getPath();
        // Registered under the authority used by the result URIs below, so the activity's content
        // resolver reaches this Gallery.
        ShadowContentResolver.registerProviderInternal("test.gallery", new Gallery());
        EditProfile_Activity activity = open();

        activity.profileImage.performClick();
        // The click must start a pick for a result; its intent is captured so results can be
        // delivered against that same request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/images/1")));
        assertEquals(picture.getPath(), imagePath());
        assertEquals(4, ((BitmapDrawable) activity.profileImage.getDrawable()).getBitmap().getWidth());

        // The gender choice is exclusive: each tap shows its own icon and hides the other, checked
        // in both directions.
        activity.femaleLayout.performClick();
        assertEquals(View.VISIBLE, activity.femaleSelectIcon.getVisibility());
        assertEquals(View.GONE, activity.maleSelectIcon.getVisibility());
        activity.maleLayout.performClick();
        assertEquals(View.VISIBLE, activity.maleSelectIcon.getVisibility());
        assertEquals(View.GONE, activity.femaleSelectIcon.getVisibility());

        // Leading and trailing spaces are trimmed before saving, so "  Mira Lake " is stored as
        // "Mira Lake".
        activity.nameEditText.setText("  Mira Lake ");
        activity.submitButton.performClick();
        assertEquals("Mira Lake", Constant.getUserName(app));
        assertEquals(VideoCallMain_Activity.class.getName(), nextScreen(activity));
    }

    @Test
    public void blankNameAndCancelledOrPathlessPicksAreRefused() {
        Gallery.path = null;
        ShadowContentResolver.registerProviderInternal("test.gallery", new Gallery());
        EditProfile_Activity activity = open();
        activity.nameEditText.setText("   ");
        activity.submitButton.performClick();
        // A name of only spaces counts as blank: the field shows an error, the saved name stays
        // "No Name" and no screen starts.
        assertEquals("Enter User name", activity.nameEditText.getError().toString());
        assertEquals("No Name", Constant.getUserName(app));
        assertNull(nextScreen(activity));

        activity.profileImage.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled pick with no data intent shows the error toast and saves nothing.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("Something went wrong !", ShadowToast.getTextOfLatestToast());
        assertNull(imagePath());

        // A gallery row without a file path, and a provider that answers no cursor at all.
        for (String picked : new String[] {"content://test.gallery/images/1", "content://test.nogallery/images/1"}) {
            ShadowToast.reset();
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
            assertEquals("Something went wrong !", ShadowToast.getTextOfLatestToast());
        }
        assertNull(imagePath());

        // Swaps in a plain colour drawable and draws again, so the screen is also drawn with a
        // picture that is not a bitmap.
        activity.profileImage.setImageDrawable(new ColorDrawable(Color.GRAY));
        HomeScreenTest.drawFirstFrame(activity);
    }
}
