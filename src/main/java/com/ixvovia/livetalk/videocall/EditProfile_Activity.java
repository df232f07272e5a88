/*
 * Profile screen where the user enters a name, picks a profile photo from the gallery and toggles
 * a gender choice, with a Facebook interstitial and a native banner loaded alongside. The photo's
 * file path is stored under "imagepath" in the "userdata" preferences and reloaded in onCreate.
 * The name is saved through Constant.setUserName into Constant's prefs file. Submitting a
 * non-blank name either shows the interstitial after a one-second wait dialog or, when no ad is
 * ready, saves the name and opens VideoCallMain_Activity. onDestroy closes the dialog and releases
 * both ads.
 */
package com.ixvovia.livetalk.videocall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.EditProfileNativeBannerListener;
import app.ads.EditProfileInterstitialListener;
import app.util.AdWaitDialog;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.ixvovia.livetalk.videocall.Util.SquareImageView;

public class EditProfile_Activity extends AppCompatActivity {
    public SharedPreferences userPrefs;
    public Button submitButton;
    public SquareImageView profileImage;
    public EditText nameEditText, secondNameEditText;
    /**
     * Request code 0 for the gallery pick; onActivityResult accepts only results that carry this
     * code.
     */
    public int pickImageRequestCode = 0;
    public InterstitialAd fbInterstitial;
    public NativeBannerAd nativeBannerAd;
    public RelativeLayout maleLayout, femaleLayout;
    public ImageView maleUnselectIcon, maleSelectIcon, femaleUnselectIcon, femaleSelectIcon;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editprofile);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fbInterstitial = new InterstitialAd(this, getString(R.string.fb_interstitial));
        // This ad uses setAdListener and the no-argument loadAd rather than a load config; the
        // submit handler tests its readiness with isAdLoaded.
        fbInterstitial.setAdListener(new EditProfileInterstitialListener(this));
        fbInterstitial.loadAd();

        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native_banner));
        NativeAdListener nativeBannerListener = new EditProfileNativeBannerListener(this);
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeBannerListener).build());


        // The "userdata" file is separate from Constant.prefsName and holds only the photo path.
        userPrefs = getSharedPreferences("userdata", Context.MODE_PRIVATE);
        String imagepath = userPrefs.getString("imagepath", null);
        nameEditText = findViewById(R.id.edit_name);
        secondNameEditText = findViewById(R.id.edit_name1);
        submitButton = findViewById(R.id.txtSubmit);
        // With isEdit true, the name field is pre-filled from Constant's prefs file; a missing
        // name gives an empty field rather than getUserName's "No Name" default.
        boolean isEdit = this.getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            String name = getSharedPreferences(Constant.prefsName, MODE_PRIVATE).getString(Constant.userNameKey, "");
            int gender = getSharedPreferences(Constant.prefsName, MODE_PRIVATE).getInt(Constant.genderKey, 1);
            nameEditText.setText(name);
        }
        boolean network = Constant.isNetworkAvailable(this);
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // trim() makes a name of only spaces count as empty, so "   " gets the same error
                // as "".
                if (nameEditText.getText().toString().trim().equals("")) {
                    nameEditText.setError("Enter User name");
                    nameEditText.requestFocus();
                } else {

                    // Only the no-ad branch below saves the name and starts
                    // VideoCallMain_Activity; when the ad is ready, this handler shows it after
                    // the one-second wait dialog and does neither.
                    if (fbInterstitial.isAdLoaded()) {
                        AdWaitDialog.show(EditProfile_Activity.this);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                fbInterstitial.show();
                                AdWaitDialog.dismiss(EditProfile_Activity.this);
                            }
                        }, 1000);
                    } else {
                        // The trimmed name is what gets stored, so "  abc " is saved as "abc".
                        Constant.setUserName(EditProfile_Activity.this, nameEditText.getText().toString().trim());
                        Intent callHostIntent = new Intent(EditProfile_Activity.this, VideoCallMain_Activity.class);
                        startActivity(callHostIntent);

                    }


                }
            }
        });

        profileImage = findViewById(R.id.circle_profile_image);
        if (imagepath != null) {
            // BitmapFactory.decodeFile returns null when the stored file is gone or cannot be
            // decoded, which leaves the image view empty instead of failing.
            profileImage.setImageBitmap(BitmapFactory.decodeFile(imagepath));
        }
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the external images URI opens a gallery picker, whose result
                // comes back to onActivityResult tagged with pickImageRequestCode.
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, pickImageRequestCode);
            }
        });

        maleLayout = (RelativeLayout) EditProfile_Activity.this.findViewById(R.id.male_layout);
        femaleLayout = (RelativeLayout) EditProfile_Activity.this.findViewById(R.id.female_layout);
        maleUnselectIcon = (ImageView) EditProfile_Activity.this.findViewById(R.id.male_unselect);
        maleSelectIcon = (ImageView) EditProfile_Activity.this.findViewById(R.id.male_select);
        femaleUnselectIcon = (ImageView) EditProfile_Activity.this.findViewById(R.id.female_unselect);
        femaleSelectIcon = (ImageView) EditProfile_Activity.this.findViewById(R.id.female_select);

        // The two layouts behave as a radio pair: each click shows its own select icon and the
        // other layout's unselect icon, so after any click exactly one select icon is visible. The
        // choice lives only in the icons' visibility and is not saved here.
        maleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleSelectIcon.setVisibility(View.VISIBLE);
                maleUnselectIcon.setVisibility(View.GONE);
                femaleUnselectIcon.setVisibility(View.VISIBLE);
                femaleSelectIcon.setVisibility(View.GONE);
            }
        });

        femaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleSelectIcon.setVisibility(View.GONE);
                maleUnselectIcon.setVisibility(View.VISIBLE);
                femaleUnselectIcon.setVisibility(View.GONE);
                femaleSelectIcon.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, a cancelled pick (RESULT_CANCELED) or missing data falls through
        // to the error toast in the else branch.
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK && data != null) {

            // The picked image's file path is what gets persisted and decoded below; a pick
            // without one is refused with the error toast.
            String picturePath = Constant.getPickedImagePath(this, data.getData());
            if (picturePath == null) {
                Toast.makeText(this, "Something went wrong !", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.e("path", picturePath);
            // The bitmap is shown before the path is saved; on a later onCreate, the same saved
            // path is decoded again to restore the image.
            profileImage.setImageBitmap(BitmapFactory.decodeFile(picturePath));
            SharedPreferences.Editor editor = userPrefs.edit();
            editor.putString("imagepath", picturePath);
            editor.apply();

        } else {

            Toast.makeText(this, "Something went wrong !",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * The wait dialog is dismissed before both ads are destroyed, so a dialog left open by a
     * submit click does not outlive the activity.
     */
    public void onDestroy() {
        AdWaitDialog.dismiss(this);
        fbInterstitial.destroy();
        nativeBannerAd.destroy();
        super.onDestroy();
    }

}
