/*
 * Launch screen that tries to show an app-open ad before the user continues. onCreate reads the
 * APP_C_KEY extra, parses it as JSON into a Configuracion to get the ad unit ID, and starts a
 * load. A loaded ad is shown at once, and dismissal, failure to show and failure to load all lead
 * to showSplashThenAccept. That method fades the splash image and, 1500 ms later, swaps it for the
 * accept button and texts. Pressing accept starts MainActivity with the same key and premium flag
 * and finishes this screen.
 */
package com.velvivel.games.vampire.village.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvivel.games.vampire.village.R;
import com.velvivel.games.vampire.village.pojos.Configuracion;

import java.lang.reflect.Type;
import java.util.Date;

public class OpenAppActivity extends AppCompatActivity{
    /**
     * Set by the load callback and cleared when the ad is dismissed.
     */
    private AppOpenAd appOpenAd = null;
    private Configuracion config = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Static, so shared by all instances of this screen. While it is true, showAdIfReady goes
     * straight to the splash flow.
     */
    private static boolean isAdShowing = false;
    private String appKey;
    private boolean isPremium;
    private long loadTime = 0;
    /**
     * The fade-out is attached to the splash image right away, while the delayed task waits 1500
     * ms. The Handler is bound to the looper of the calling thread, so the view changes run on
     * that thread.
     */
    private void showSplashThenAccept(){
        AppCompatImageView splashImage = (AppCompatImageView) findViewById(R.id.splash_image);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                AppCompatButton acceptButton = (AppCompatButton)findViewById(R.id.accept);
                AppCompatTextView privacyText = (AppCompatTextView)findViewById(R.id.privacy);
                AppCompatTextView textOpen2 = (AppCompatTextView)findViewById(R.id.textOpen2);
                acceptButton.setVisibility(View.VISIBLE);
                privacyText.setVisibility(View.VISIBLE);
                textOpen2.setVisibility(View.VISIBLE);
                // The splash image leaves the layout only when the accept controls appear.
                splashImage.setVisibility(View.GONE);

                acceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openMainActivity();
                    }
                });
            }
        }, 1500);
        Animation fadeout = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        splashImage.setAnimation(fadeout);
    }
    /**
     * The JSON key is passed on unchanged. finish removes this screen, so Back from the main
     * screen does not return here.
     */
    private void openMainActivity(){
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("APP_C_KEY", this.appKey);
        intent.putExtra("IS_PREMIUM", this.isPremium);
        startActivity(intent);
        finish();
    }
    public boolean isAdLoaded() {
        if (appOpenAd == null) {
            return false;
        }
        return true;
    }
    /**
     * Ad already showing or not loaded: go straight to the splash flow. Otherwise the flow runs
     * after the ad is dismissed or fails to show.
     */
    public void showAdIfReady() {
        // If the app open ad is already showing, do not show the ad again.
        if (isAdShowing || !isAdLoaded()) {
            showSplashThenAccept();
            return;
        }

        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Set the reference to null so isAdLoaded() returns false.
                appOpenAd = null;
                isAdShowing = false;

                showSplashThenAccept();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {

                // A show failure still brings the user to the accept button.
                showSplashThenAccept();
            }
            @Override
            public void onAdShowedFullScreenContent() {
                isAdShowing = true;
            }
        };
        // The ad is shown over this activity, and the callbacks above decide when the accept flow
        // starts.
        appOpenAd.show(this, fullScreenContentCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.openapp_activity);

        final Gson gson = new Gson();
        Type typeConfig = new TypeToken<Configuracion>(){}.getType();

        // getExtras() is dereferenced directly, so this screen must be started with extras.
        this.appKey = getIntent().getExtras().getString("APP_C_KEY");
        this.isPremium = getIntent().getExtras().getBoolean("IS_PREMIUM");

        // The key string is itself the JSON configuration that supplies the ad unit ID.
        this.config = gson.fromJson(this.appKey, typeConfig);

        loadCallback =
            new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAppOpenAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                    loadTime = (new Date()).getTime();
                    System.out.println("LOAD OPEN AD");
                    // Shows the ad as soon as it arrives, so the splash controls wait until the ad
                    // finishes.
                    showAdIfReady();
                }

                @Override
                public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                    System.out.println("ERROR OPEN AD");
                    // Without an ad, the splash flow starts directly.
                    showSplashThenAccept();
                }
            };

        // Reading the ad ID or starting the load can throw; such errors are printed and swallowed.
        try {
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(this, this.config.getAppOpenAdId(), request,  AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
