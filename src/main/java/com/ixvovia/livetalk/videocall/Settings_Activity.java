/*
 * Settings screen. It loads a banner ad, wires a back button, and keeps a speaker switch in step
 * with the stored audio mode. Two mutually exclusive gender switches live only in the views. A
 * spinner picks an emoji count from 1 to 10 that is stored through Constant. Privacy, share and
 * rate controls open other screens or apps, and a fixed version string is shown.
 */
package com.ixvovia.livetalk.videocall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.ads.BaseVideoActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Settings_Activity  extends BaseVideoActivity {

    public AdView bannerAdView;
    public SwitchCompat manSwitch, womanSwitch;
    public TextView privacyText;
    public ImageView shareButton,rateButton;
    public TextView versionText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.settings_activity);

        bannerAdView=findViewById(R.id.adView);

        AdRequest adRequest=new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);

        manSwitch=findViewById(R.id.switch_man);
        womanSwitch=findViewById(R.id.switch_woman);

            findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            final SwitchCompat chkSpeaker = findViewById(R.id.chkIsSpeakerOn);
            // The switch takes its stored value before the listener is attached, so this initial
            // setChecked does not write the value back.
            chkSpeaker.setChecked(Constant.isAudioModeOn(this));
            chkSpeaker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Constant.setAudioMode(Settings_Activity.this, isChecked);
                }
            });

        manSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // Checking one switch unchecks the other. Unchecking a switch does nothing, so
                // both can be off. The nested setChecked(false) call re-enters the other listener
                // with false and is ignored there.
                if (isChecked){
                    manSwitch.setChecked(true);
                    womanSwitch.setChecked(false);
                }
            }
        });

        womanSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked){
                    womanSwitch.setChecked(true);
                    manSwitch.setChecked(false);
                }
            }
        });
        final ArrayList<String> counterValues = new ArrayList<>();
        int selectedCounter = Constant.getEmojiCount(Settings_Activity.this);
        // Position 4 holds "5". It stays the default when the stored count is not between 1 and
        // 10.
        int selectedPosition = 4;
        // Builds "1" through "10"; each value sits at position value-1. A stored count of 7
        // selects position 6.
        for (int i = 1; i <=10 ; i++) {
            counterValues.add(String.valueOf(i));
            if(selectedCounter ==i)
            {
                selectedPosition = i-1;
            }
        }

        Spinner spnCounter = findViewById(R.id.spinnerCounter);
        ArrayAdapter<String> counterAdapter = new ArrayAdapter<>(Settings_Activity.this, R.layout.drop_down_list_item,counterValues);
        spnCounter.setAdapter(counterAdapter);
        // Spinner reports the initial selection to onItemSelected after layout, so the shown value
        // is written back once. An out-of-range stored count therefore becomes 5.
        spnCounter.setSelection(selectedPosition);
        spnCounter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Every list entry is a digit string, so Integer.valueOf always parses it.
                Constant.setEmojiCount(Settings_Activity.this,Integer.valueOf(counterValues.get(position)));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        privacyText=findViewById(R.id.privacy);
        shareButton=findViewById(R.id.share);
        rateButton=findViewById(R.id.rate);
        versionText=findViewById(R.id.version);




        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.showPrivacyPolicy(Settings_Activity.this);
            }
        });


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Each tap decodes the banner drawable and inserts it as a new image in the
                // MediaStore. insertImage returns that image's URI string, or null on failure.
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.banner);
                String path = MediaStore.Images.Media.insertImage(Settings_Activity.this.getContentResolver(), icon, null, null);
                // When the insert fails (null), the link is shared as text alone.
                if (path != null) {
                    Uri imageUri = Uri.parse(path);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                }
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " app install from this link https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.setType(path != null ? "image/*" : "text/plain");
                // The share chooser starts only when Constant.canResolveIntent returns true for
                // the intent.
                if (Constant.canResolveIntent(shareIntent, Settings_Activity.this)) {
                    startActivity(shareIntent);
                }
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String downloadPath ="https://play.google.com/store/apps/details?id=";

                // The store listing link is built from this app's package name and opened with
                // ACTION_VIEW.
                String link = downloadPath+getPackageName();

                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(link)));

            }
        });

        // The version label is a fixed string set here, not read from the package.
        versionText.setText("1.0.7");

    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
