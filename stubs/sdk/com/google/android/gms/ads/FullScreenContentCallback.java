/* Stand-in for the AdMob SDK (not rebuilt): only what the app calls, under the names it calls. */
package com.google.android.gms.ads;

/** a() dismissed, c() shown. */
public abstract class FullScreenContentCallback {
    public void a() {}

    public void c() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}
}
