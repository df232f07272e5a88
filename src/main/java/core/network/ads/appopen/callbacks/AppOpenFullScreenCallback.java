package core.network.ads.appopen.callbacks;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.ixvovia.livetalk.videocall.adsviewholder.AppOpenManager;

/**
 * Tracks the app-open ad on screen; once it is dismissed the used ad is dropped and the next one
 * is requested.
 */
public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenFullScreenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Static, so the flag is shared by every manager instance.
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The used ad is dropped before reloading, so a shown ad is never shown again.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
