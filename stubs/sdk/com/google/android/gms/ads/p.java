/* Stand-in for the AdMob SDK (not rebuilt): only what the app calls, under the names it calls. */
package com.google.android.gms.ads;

import android.content.Context;

public class p {
    /** The context the SDK was initialised with, null before. */
    public static Context context;

    public static void a(Context context) {
        p.context = context;
    }
}
