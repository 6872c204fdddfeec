/* Stand-in for the Appnext SDK (not rebuilt): only what the app calls. */
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
    /** Set by a test: loads find no ad. */
    public static boolean noFill = false;

    private final String placementId;
    private OnAdError onAdError;
    private OnAdClosed onAdClosed;
    private OnAdLoaded onAdLoaded;
    private boolean loaded = false;

    public Interstitial(Context context, int placementId) {
        this.placementId = String.valueOf(placementId);
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    /**
     * Ignored here; Appnext calls it on a click.
     */
    public void setOnAdClickedCallback(OnAdClicked callback) {}

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void loadAd() {
        final boolean fill = !noFill;
        post(new Runnable() {
            public void run() {
                loaded = fill;
                if (fill) onAdLoaded.adLoaded(placementId, AppnextAdCreativeType.STATIC);
                else onAdError.adError(AppnextError.NO_ADS);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the ad; the user then closes it. */
    public void showAd() {
        // Nothing is displayed here and close is posted at once; Appnext first shows a full-screen
        // ad.
        loaded = false;
        post(new Runnable() {
            public void run() {
                onAdClosed.onAdClosed();
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
