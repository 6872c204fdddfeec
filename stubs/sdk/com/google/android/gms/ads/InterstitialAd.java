/* Stand-in for the AdMob SDK (not rebuilt): only what the app calls, under the names it calls. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded = false;

    public InterstitialAd(Context context) {}

    /** Sets the ad unit id. */
    public void f(int id) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean fill = !AdRequest.noFill;
        AdRequest.post(new Runnable() {
            public void run() {
                loaded = fill;
                if (fill) listener.V(); else listener.H(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean b() {
        return loaded;
    }

    /** Shows the ad: it opens, then the user closes it. */
    public void i() {
        loaded = false;
        AdRequest.post(new Runnable() {
            public void run() {
                listener.P();
                listener.D();
            }
        });
    }
}
