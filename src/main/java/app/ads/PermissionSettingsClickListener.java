/*
 * Dialog button handler that closes the dialog, then opens the system app-details screen for this
 * package, where the user can grant permissions that were denied.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ixvovia.livetalk.videocall.Start_Activity;

/**
 * Sends the user to this app's settings page, where denied permissions can be granted.
 */
public class PermissionSettingsClickListener implements DialogInterface.OnClickListener {
    public final Start_Activity activity;

    public PermissionSettingsClickListener(Start_Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The "package" scheme plus the activity's package name chooses which app's details screen
        // opens.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
