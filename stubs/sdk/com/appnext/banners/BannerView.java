/* Stand-in for the Appnext SDK (not rebuilt): only what the app calls. */
package com.appnext.banners;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

/** A banner: a solid box with the word "Ad". */
public class BannerView extends TextView {
    private String placementId;
    private BannerListener listener;

    public BannerView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFCE93D8);
    }

    public void setPlacementId(int placementId) {
        this.placementId = String.valueOf(placementId);
    }

    /**
     * Ignored here; Appnext sizes the banner by it.
     */
    public void setBannerSize(BannerSize size) {}

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * No ad is fetched here; Appnext loads one.
     */
    public void loadAd(BannerAdRequest request) {
        final boolean fill = !Interstitial.noFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (fill) listener.onAdLoaded(placementId, AppnextAdCreativeType.STATIC);
                else listener.onError(new AppnextError());
            }
        });
    }
}
