/* Stand-in for the AdMob SDK (not rebuilt): only what the app calls, under the names it calls. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded = false;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(int id) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean fill = !AdRequest.noFill;
        AdRequest.post(new Runnable() {
            public void run() {
                loaded = fill;
                if (fill) listener.onAdLoaded(); else listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the ad: it opens, then the user closes it. */
    public void show() {
        loaded = false;
        // Nothing is displayed, unlike the SDK: opened and closed are reported back to back in one
        // posted task.
        AdRequest.post(new Runnable() {
            public void run() {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }
}
