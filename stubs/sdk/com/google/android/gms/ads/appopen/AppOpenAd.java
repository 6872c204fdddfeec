/* Stand-in for the AdMob SDK (not rebuilt): only what the app calls, under the names it calls. */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {}

        public void onAppOpenAdFailedToLoad(LoadAdError error) {}
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            final AppOpenAdLoadCallback callback) {
        // Ignores the unit id and orientation and fetches nothing, unlike the SDK:
        // AdRequest.noFill alone picks the callback.
        final boolean fill = !AdRequest.noFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (fill) callback.onAppOpenAdLoaded(new AppOpenAd()); else callback.onAppOpenAdFailedToLoad(new LoadAdError());
            }
        });
    }

    /** Shows the ad over the activity; the user then closes it. */
    public void show(Activity activity, final FullScreenContentCallback callback) {
        // Displays nothing: showed and dismissed come back to back.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
