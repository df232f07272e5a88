package app.ads;

import android.os.Bundle;

import b.b.k.h_2;

import com.ixvovia.livetalk.videocall.Constant;

/**
 * Base activity that runs the network check on every create.
 */
public class BaseVideoActivity extends h_2 {
    public static int requestCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the activity is fully set up first.
        Constant.isNetworkAvailable(this);
    }
}
