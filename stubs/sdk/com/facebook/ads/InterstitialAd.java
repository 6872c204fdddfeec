/* Stand-in for the Facebook Audience Network SDK (not rebuilt): only what the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    /** Set by a test: loads find no ad. */
    public static boolean noFill = false;

    private InterstitialAdExtendedListener listener;
    private boolean loaded = false;

    /**
     * The placement id is ignored; Audience Network loads ads for it.
     */
    public InterstitialAd(Context context, int placementId) {}

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        final boolean fill = !noFill;
        post(new Runnable() {
            public void run() {
                loaded = fill;
                if (fill) listener.onAdLoaded(InterstitialAd.this);
                else listener.onError(InterstitialAd.this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the ad: it is displayed, then the user dismisses it. */
    public boolean show() {
        // Nothing is shown and it always returns true; Audience Network displays a full-screen ad.
        loaded = false;
        post(new Runnable() {
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The load settings and their builder in one. */
    public static class InterstitialLoadAdConfig {
        private InterstitialAdExtendedListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdExtendedListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
