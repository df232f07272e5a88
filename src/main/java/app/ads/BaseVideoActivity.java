/*
 * Base activity that runs Constant.isNetworkAvailable once the standard onCreate has finished;
 * requestCount is one static int shared by every instance.
 */
package app.ads;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvovia.livetalk.videocall.Constant;

public class BaseVideoActivity extends AppCompatActivity {
    public static int requestCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.isNetworkAvailable(this);
    }
}
