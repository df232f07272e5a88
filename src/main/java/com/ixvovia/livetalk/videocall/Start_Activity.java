/*
 * Shows a launch screen that leads to CustomGirl_Activity. On creation it loads a native ad and an
 * interstitial ad, shows a terms dialog when Constant reports a first launch, and asks for any
 * missing camera, audio and storage permissions. The start button is enabled only while the
 * chkAccept box is checked. A tap checks the network: offline it shows a dialog, online it shows
 * the interstitial if loaded or else opens CustomGirl_Activity. Permission results return under
 * request code 186, the code requestMissingPermissions sends. Pressing back opens an exit
 * confirmation.
 */
package com.ixvovia.livetalk.videocall;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

import app.dialog.CustomDialog;
import app.dialog.DialogButtonListener;
import app.ads.DialogDismissListener;
import app.ads.NativeAdLoadListener;
import app.ads.ContextHolder;
import app.ads.PermissionSettingsClickListener;
import app.ads.TermsAcceptClickListener;
import app.ads.StartDialogDismissListener;
import app.ads.StartAdListener;
import app.util.AdHelper;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Start_Activity extends AppCompatActivity {
	/**
	 * Enabled or disabled by the chkAccept listener in onCreate, so the anonymous listeners keep
	 * it as a field rather than a local.
	 */
	public Button startButton;
	/**
	 * Created and loaded in onCreate; the start button shows it only once isLoaded reports true.
	 */
	public InterstitialAd interstitialAd;
	public ImageView settingView;
	public NativeAd nativeAd;

	/**
	 * Returns true only when all four permissions are already granted; otherwise it asks for just
	 * the missing ones and returns false before the user answers, so the result arrives later in
	 * onRequestPermissionsResult.
	 */
	public final boolean requestMissingPermissions() {
		int cameraCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
		int audioCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO);
		int readStorageCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
		int writeStorageCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// Collects only denied permissions. For example, with camera granted and the other three
		// denied, the list holds three entries.
		List<String> permissions = new ArrayList<>();
		if (cameraCheck != PackageManager.PERMISSION_GRANTED) {
			permissions.add(Manifest.permission.CAMERA);
		}
		if (audioCheck != PackageManager.PERMISSION_GRANTED) {
			permissions.add(Manifest.permission.RECORD_AUDIO);
		}
		if (readStorageCheck != PackageManager.PERMISSION_GRANTED) {
			permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		if (writeStorageCheck != PackageManager.PERMISSION_GRANTED) {
			permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (!permissions.isEmpty()) {
			// Request code 186 must match the case in onRequestPermissionsResult, or the answer is
			// ignored.
			ActivityCompat.requestPermissions(this,permissions.toArray(new String[permissions.size()]), 186);
			return false;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		String appName = getString(R.string.app_name);
		String msg = "Exit App....!";
		DialogButtonListener exitListener = new DialogButtonListener(){


			@Override
			public void onButtonClick(CustomDialog dialog) {
				finishActivity(Start_Activity.this);
			}
		};
		DialogButtonListener cancelListener = new DialogButtonListener(){

			@Override
			public void onButtonClick(CustomDialog dialog) {
				dialog.dialog.dismiss();
			}
		};
		// The dialog is built first and then configured, so both listeners and labels are in place
		// before show is called at the end.
		CustomDialog exitDialog = new CustomDialog(this,appName, msg,true, null, false);
		exitDialog.negativeListener = cancelListener;
		exitDialog.dialog.dismiss();
		// Because this is set to true just above, the check below never hides the cancel button or
		// separator on this exit dialog.
		exitDialog.negativeVisible = true;
		exitDialog.noButton.setText("Cancel");
		exitDialog.positiveListener = exitListener;
		exitDialog.dialog.dismiss();
		exitDialog.okButton.setText("Exit");
		if (!exitDialog.negativeVisible) {
			exitDialog.noButton.setVisibility(View.GONE);
			exitDialog.separatorView.setVisibility(View.GONE);
		}
		exitDialog.dialog.show();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		// Full-screen flags are set after the content view, so the layout is shown without the
		// status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		startButton = findViewById(R.id.start);	
		// The native ad loads with all media cached; NativeAdLoadListener receives this activity
		// to handle the loaded result.
		nativeAd= new NativeAd(this,getString(R.string.fb_native));
		nativeAd.loadAd(
				nativeAd.buildLoadAdConfig()
						.withAdListener(new NativeAdLoadListener(this))
						.withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
						.build());

		if (Constant.isFirstLaunch(Start_Activity.this)) {
			final String msg= getResources().getString(R.string.privacy_policy);
			final Dialog dialog = new Dialog(Start_Activity.this, R.style.AdsDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.privacy_dialog_layout);
			// The terms dialog cannot be cancelled by back or an outside touch, so leaving it
			// depends on the buttons wired below.
			dialog.setCancelable(false);
			dialog.show();
			dialog.getWindow().setLayout(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			CheckBox termsBox =  dialog.findViewById(R.id.checkBox1);
			CheckBox ageBox =  dialog.findViewById(R.id.checkBox2);
			TextView title = dialog.findViewById(R.id.txtTileDialog);
			TextView txtMessageDialog = dialog.findViewById(R.id.txtMessageDialog);
			Button btnPositive =  dialog.findViewById(R.id.btnPositive);
			Button btnNegative =  dialog.findViewById(R.id.btnNegative);
			LinearLayout adBanner = dialog.findViewById(R.id.linearAdsBanner);
			// The negative button is hidden, so Accept through TermsAcceptClickListener is the
			// only visible way out; it gets both checkboxes and the dialog.
			btnNegative.setVisibility(View.GONE);
			title.setText("Term & Condition");
			txtMessageDialog.setText(msg);

			btnPositive.setText("Accept");
			btnNegative.setText("No");
			btnPositive.setOnClickListener(new TermsAcceptClickListener(Start_Activity.this, termsBox, ageBox, dialog));

			btnNegative.setOnClickListener(new StartDialogDismissListener(Start_Activity.this, dialog));
		}
		interstitialAd = new InterstitialAd(Start_Activity.this);
		interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen));
		// The ad starts loading here, well before the start button is tapped, so it may be ready
		// by then.
		AdHelper.load(interstitialAd);
		interstitialAd.setAdListener(new StartAdListener(Start_Activity.this));
		// The boolean result is ignored here; only the callback decides what follows a denial.
		requestMissingPermissions();
		final CheckBox check=findViewById(R.id.chkAccept);

		settingView = findViewById(R.id.setting);
		TextView txtPrivacyLink = findViewById(R.id.txtPrivacyLink);
		txtPrivacyLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Constant.showPrivacyPolicy(Start_Activity.this);
			}
		});

		// After the first launch the box starts checked, so the start button below starts enabled.
		if (!Constant.isFirstLaunch(Start_Activity.this)) {
			check.setChecked(true);
		}
		// The start button starts enabled only with the box checked, then follows its toggles.
		startButton.setEnabled(check.isChecked());
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					startButton.setEnabled(true);

				}else {
					startButton.setEnabled(false);
					// Unchecking also shows a short toast, while checking only re-enables the
					// button.
					Toast.makeText(Start_Activity.this, "Please click on Privacy Policy", Toast.LENGTH_SHORT).show();
				}
			}
		});
		startButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ContextHolder contextHolder = new ContextHolder(Start_Activity.this);
				boolean isOnline;
				ConnectivityManager cm = (ConnectivityManager) contextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = cm.getActiveNetworkInfo();
				// A null active network or one that is not connected or connecting counts as
				// offline.
				isOnline = netInfo != null && netInfo.isConnectedOrConnecting();
				if (!isOnline) {
					Dialog dialog = new Dialog(contextHolder.context, R.style.df_dialog);
					dialog.setContentView(R.layout.dialog_no_internet);
					dialog.setCancelable(true);
					dialog.setCanceledOnTouchOutside(true);
					// The dialog closes by its button, a back press or an outside touch, and the
					// start tap then does nothing more.
					dialog.findViewById(R.id.btnSpinAndWinRedeem).setOnClickListener(new DialogDismissListener(contextHolder, dialog));
					dialog.show();

				}

				if (isOnline) {
					// A missing or still-loading ad falls through to opening CustomGirl_Activity
					// directly, so the user is never blocked waiting for the ad.
					if (interstitialAd != null && interstitialAd.isLoaded()) {
						interstitialAd.show();
					}
					else {
						Intent intent = new Intent(Start_Activity.this,
								CustomGirl_Activity.class);
						startActivity(intent);
					}
				}
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		// Only request code 186 is handled; any other code is passed to the superclass and then
		// ignored.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 186: {

				// Every permission defaults to granted, so any permission missing from this
				// result, such as one already granted before the request, passes the check below.
				Map<String, Integer> perms = new HashMap<>();
				// Initialize the map with all requested permissions
				perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
				perms.put(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
				perms.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
				perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
				// An empty result, as when the request is interrupted, skips all handling and
				// shows no dialog.
				if (grantResults.length > 0) {
					for (int i = 0; i < permissions.length; i++)
						perms.put(permissions[i], grantResults[i]);
					// Only camera and audio decide the outcome; denied storage permissions alone
					// show no dialog.
					if (perms.get(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
							|| perms.get(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
						// When neither camera nor audio should show a rationale, the system will
						// not ask again, so the user is sent toward settings through
						// PermissionSettingsClickListener in a dialog that cannot be cancelled.
						if (!ActivityCompat
								.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
								&& !ActivityCompat
								.shouldShowRequestPermissionRationale(
										this,
										android.Manifest.permission.RECORD_AUDIO)) {

							AlertDialog.Builder dialog = new AlertDialog.Builder(this);
							dialog.setTitle(getString(R.string.permission));
							dialog.setMessage(getString(R.string.permission_neverask));
							dialog.setCancelable(false);
							dialog.setPositiveButton(getString(R.string.ok),
									new PermissionSettingsClickListener(this));

							dialog.show();
						} else {
							// Otherwise the user can still be asked, so this dialog explains why
							// and asks again when OK is pressed.
							AlertDialog.Builder
									dialog = new AlertDialog.Builder(this);
							dialog.setTitle(getString(R.string.permission));
							dialog.setMessage(getString(R.string.permission_message));
							dialog.setPositiveButton(getString(R.string.ok),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
															int which) {
											// Asking again goes back through
											// requestMissingPermissions, which again requests only
											// what is still denied, and the next answer returns
											// here under code 186.
											checkPermissions(Start_Activity.this);
										}
									});
							dialog.create().show();
						}
					}
				}
			}
		}
	}

	/**
	 * Static wrapper that lets the dialog listener above ask again for the missing permissions.
	 */
	public static boolean checkPermissions(Start_Activity activity) {
		return activity.requestMissingPermissions();
	}
	/**
	 * Static wrapper used by the exit button listener in onBackPressed to finish this activity.
	 */
	public static void finishActivity(Start_Activity activity) {
		activity.finish();
	}
}
