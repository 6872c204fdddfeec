/* Stand-in for the AdMob SDK (not rebuilt): only what the app calls, under the names it calls. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    /** Error code of a load that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;
    /** Set by a test: loads find no ad. */
    public static boolean noFill = false;

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class Builder {
        /**
         * Drops the id; AdMob's builder marks that device for test ads.
         */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
