/* Stand-in for the AdMob SDK (not rebuilt): only what the app calls, under the names it calls. */
package com.google.android.gms.ads;

/** D closed, H(code) failed to load, N impression, P opened, V loaded, W left the app, n clicked. */
public abstract class AdListener {
    public void D() {}
    public void H(int errorCode) {}
    public void N() {}
    public void P() {}
    public void V() {}
    public void W() {}
    public void n() {}
}
