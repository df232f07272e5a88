package app.ads.api;

import android.os.Handler;
import android.os.Looper;

import com.ixvovia.livetalk.videocall.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit instance for the app server at Constant.baseAppUrl(). Callbacks are
 * posted to the main looper, so they may touch views.
 */
public class ApiClientFactory {
    public static Retrofit retrofit;

    public static Retrofit getInstance() {
        // Built on first use. Later calls return the same instance, so the base URL is read only
        // once.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.baseAppUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
