/* Stand-in for the StartApp SDK (not rebuilt): only what the app calls. */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

/** A banner: a solid box with the word "Ad". */
public class Banner extends TextView {
    private BannerListener listener;

    public Banner(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFA5D6A7);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Fetches nothing, unlike the SDK: StartAppSDK.noFill alone decides which listener call is
        // posted.
        final boolean fill = !StartAppSDK.noFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (fill) listener.onReceiveAd(Banner.this); else listener.onFailedToReceiveAd(Banner.this);
            }
        });
    }
}
