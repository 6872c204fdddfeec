/* Stand-in for the StartApp SDK (not rebuilt): only what the app calls. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /** Set by a test: loads find no ad. */
    public static boolean noFill = false;

    /**
     * Does nothing, unlike the SDK's init.
     */
    public static void init(Context context, int appId, boolean returnAds) {}
}
