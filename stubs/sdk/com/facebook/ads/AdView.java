/* Stand-in for the Facebook Audience Network SDK (not rebuilt): only what the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: a solid box with the word "Ad". */
public class AdView extends TextView implements Ad {

    /**
     * The placement id and size are ignored here; Audience Network uses them to choose and size
     * the ad.
     */
    public AdView(Context context, int placementId, AdSize size) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFF90CAF9);
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(final AdViewLoadConfig config) {
        final boolean fill = !InterstitialAd.noFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (fill) config.listener.onAdLoaded(AdView.this);
                else config.listener.onError(AdView.this, AdError.NO_FILL);
            }
        });
    }

    /** The load settings and their builder in one. */
    public static class AdViewLoadConfig {
        private AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
