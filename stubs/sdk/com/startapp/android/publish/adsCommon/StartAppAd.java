/* Stand-in for the StartApp SDK (not rebuilt): only what the app calls. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd implements Ad {
    private boolean ready = false;

    public StartAppAd(Context context) {}

    /**
     * Does nothing here, while the SDK turns off its splash ad.
     */
    public static void disableSplash() {}

    public void loadAd(final AdEventListener listener) {
        final boolean fill = !StartAppSDK.noFill;
        post(new Runnable() {
            public void run() {
                ready = fill;
                if (fill) listener.onReceiveAd(StartAppAd.this); else listener.onFailedToReceiveAd(StartAppAd.this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the ad: it is displayed, then the user hides it. */
    public boolean showAd(final AdDisplayListener listener) {
        ready = false;
        // Shows nothing: displayed then hidden come back to back.
        post(new Runnable() {
            public void run() {
                listener.adDisplayed(StartAppAd.this);
                listener.adHidden(StartAppAd.this);
            }
        });
        return true;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
