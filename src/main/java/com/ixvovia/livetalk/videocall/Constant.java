/*
 * Process-wide helpers and shared state. A native library supplies the server, socket and
 * privacy-policy URLs, and static fields hold the current user along with peer and block status.
 * The remaining methods wrap SharedPreferences, connectivity, random numbers, intent resolution,
 * image-path lookup and a privacy-policy dialog. Every preference accessor uses the one file named
 * by prefsName with the key constants declared beside it, so a setter's value is read back by its
 * matching getter. The setters and getUserName fall back to MyApplication.instance when given a
 * null context; the other getters dereference the context directly and need a non-null one.
 */
package com.ixvovia.livetalk.videocall;

import static android.content.Context.MODE_PRIVATE;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.ixvovia.livetalk.videocall.retromodel.RegisterModel;

import java.util.ArrayList;
import java.util.List;

public class Constant {

    public static String appName = "LiveTalk";

    static {
        // Runs when the class is first initialized, which happens before any of its native methods
        // can be called, so the three native URL getters are linked against this library.
        System.loadLibrary("native-lib");
    }


    /**
     * Implemented in the native library; its value is not visible from Java.
     */
    public static native String baseAppUrl();

    public static native String getSocketUrl();

    public static ArrayList<String> emojiNames = new ArrayList<>();

    /**
     * These static fields are shared by every screen for the life of the process; nothing in this
     * class persists them, so they start empty again in a new process.
     */
    public static String currentUserName;

    public static RegisterModel currentUser;

    public static int videoStatus = 1;

    public static native String getPrivacyPolicyUrl();




    /**
     * Name of the single preferences file used by all accessors below, opened in MODE_PRIVATE;
     * EditProfile_Activity also reads userNameKey and genderKey from it directly.
     */
    public static String prefsName = "PREF_VIDEO";
    public static String firstLaunchKey = "is_first";
    public static String userNameKey = "name";
    public static String genderKey = "gender";
    public static String adLoadedKey = "isLoaded";
    public static String emojiCountKey = "emji_count";
    public static String audioModeKey = "audio_mode";


    public static String peerUserId;
    public static String blockMessage;
    public static boolean isBlocked;

    public static void setFirstLaunch(Context context, boolean isFirstLaunch) {
        if (context == null) {
            context = MyApplication.instance;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an isFirstLaunch call right after this sees the new value.
        sharedPreferences.edit().putBoolean(firstLaunchKey, isFirstLaunch).apply();
    }

    public static boolean isFirstLaunch(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, MODE_PRIVATE);
        // Defaults to true, so a fresh install counts as a first launch until setFirstLaunch is
        // called with false.
        return sharedPreferences.getBoolean(firstLaunchKey, true);
    }

    public static void setAdLoaded(Context context, boolean loaded) {
        if (context == null) {
            context = MyApplication.instance;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(adLoadedKey, loaded).apply();
    }

    public static boolean getAdLoaded(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, MODE_PRIVATE);
        // Defaults to false when nothing has been stored.
        return sharedPreferences.getBoolean(adLoadedKey, false);
    }

    public static void setUserName(Context context, String name) {
        if (context == null) {
            context = MyApplication.instance;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, MODE_PRIVATE);
        sharedPreferences.edit().putString(userNameKey, name).apply();
    }

    public static String getUserName(Context context) {
        if (context == null) {
            context = MyApplication.instance;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, MODE_PRIVATE);
        // Returns "No Name" when nothing is saved; EditProfile_Activity's edit mode reads the same
        // key with an empty-string default instead.
        return sharedPreferences.getString(userNameKey, "No Name");
    }

    public static void setAudioMode(Context context, boolean audioMode) {
        if (context == null) {
            context = MyApplication.instance;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(audioModeKey, audioMode).apply();
    }

    public static boolean isAudioModeOn(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, MODE_PRIVATE);
        // Audio mode counts as on when no value has been stored.
        return sharedPreferences.getBoolean(audioModeKey, true);
    }

    public static void setEmojiCount(Context context, int count) {
        if (context == null) {
            context = MyApplication.instance;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, MODE_PRIVATE);
        sharedPreferences.edit().putInt(emojiCountKey, count).apply();
    }

    public static int getEmojiCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, MODE_PRIVATE);
        // Defaults to 5 when no count has been stored.
        return sharedPreferences.getInt(emojiCountKey, 5);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which is reported as
        // unavailable; a network that is still connecting already counts as available.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * The result lies in [min, max): for randomInt(3, 7), nextInt(4) yields 0..3, and adding 3
     * gives 3..6. Random.nextInt throws IllegalArgumentException unless max is greater than min.
     */
    public static int randomInt(int min, int max) {
        java.util.Random rand = new java.util.Random();
        return rand.nextInt((max - min)) + min;
    }

    public static String getAndroidId() {
        // Reads ANDROID_ID through the application instance, so no caller context is needed, but
        // MyApplication.instance must already be set.
        return Settings.Secure.getString(MyApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean canResolveIntent(Intent intent, Context context) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
        // ones startActivity can launch for an implicit intent; an empty list means startActivity
        // would throw ActivityNotFoundException.
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

    /**
     * The picked image's file path, from the MediaStore DATA column of the first row; null when
     * the provider gives no cursor, no row, no such column or no path.
     */
    public static String getPickedImagePath(Context context, Uri selectedImage) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        String picturePath = null;
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (cursor.moveToFirst() && columnIndex >= 0) {
                picturePath = cursor.getString(columnIndex);
            }
            // The cursor is closed on every path that obtained one, whether or not a path was
            // found.
            cursor.close();
        }
        return picturePath;
    }

    public static void showPrivacyPolicy(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Privacy Policy");
        // Because the dialog is not cancelable, back presses and outside taps do nothing; only the
        // Agree button closes it.
        builder.setCancelable(false);

        final WebView webView = new WebView(context);
        webView.loadUrl(Constant.getPrivacyPolicyUrl());
        // Both overrides load the clicked link into this same WebView and return true, which keeps
        // navigation inside the dialog instead of handing it to another app; the
        // WebResourceRequest form is called on API 24 and later, the String form on older
        // releases.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return true;
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });

        builder.setView(webView);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setPositiveButton("Agree", onClickListener);
        builder.show();
    }

    /**
     * Starts as an empty string; only the initial value is set here.
     */
    public static String videoLink = "";
}
