package com.ixvovia.livetalk.videocall;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery picker; the picked image comes back to onActivityResult with request code 0.
 */
public class GenderImageClickListener implements View.OnClickListener {
    public final VideoCallMain_Activity activity;

    public GenderImageClickListener(VideoCallMain_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image returns with request code 0, so another request using 0 would be taken
        // for this pick.
        activity.startActivityForResult(i, 0);
    }
}
