/* Stand-in for the AdMob SDK (not rebuilt): only what the app calls, under the names it calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: a solid box with the word "Ad". */
public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFFFC107);
    }

    public void setAdSize(AdSize size) {}

    public void setAdUnitId(int id) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // No network request, unlike the SDK: the listener hears loaded or no-fill from
        // AdRequest.noFill alone.
        final boolean fill = !AdRequest.noFill;
        AdRequest.post(new Runnable() {
            public void run() {
                if (fill) listener.onAdLoaded(); else listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
