/* Stand-in for the AdMob SDK (not rebuilt): only what the app calls, under the names it calls. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdImpression() {}
    public void onAdOpened() {}
    public void onAdLoaded() {}
    public void onAdLeftApplication() {}
    public void onAdClicked() {}
}
