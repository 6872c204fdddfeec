/* Stand-in for the AdMob SDK (not rebuilt): only what the app calls, under the names it calls. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** The context the SDK was initialised with, null before. */
    public static Context context;

    public static void initialize(Context context) {
        // Only records the context, where the SDK starts its adapters.
        MobileAds.context = context;
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        initialize(context);
        AdRequest.post(new Runnable() {
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }
}
