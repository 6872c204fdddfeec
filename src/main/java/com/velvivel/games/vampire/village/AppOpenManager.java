/*
 * Keeps at most one app-open ad ready and shows it when the app process comes to the foreground.
 * The activity callbacks track the activity most recently started or resumed, and both loading and
 * showing need it: with no activity, loadAd returns without requesting anything. On ON_START,
 * showAdIfAvailable either shows the held ad or, if none is fresh, starts a load. When a shown ad
 * is dismissed it is dropped and the next load begins, so the shared state is appOpenAd, loadTime
 * and the static showing flag.
 */
package com.velvivel.games.vampire.village;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public  class AppOpenManager implements LifecycleObserver,
        Application.ActivityLifecycleCallbacks {
    /**
     * Set only by the load callback and cleared only when a shown ad is dismissed.
     */
    private AppOpenAd appOpenAd = null;

    /**
     * Static, so every instance shares this flag. It turns true when the SDK reports the ad on
     * screen and false on dismissal, and it blocks a second show in between.
     */
    private static boolean isShowingAd = false;

    /**
     * Updated on every start and resume and cleared on any destroy. Used as the context for
     * loading and as the host for showing.
     */
    private Activity currentActivity;

    /**
     * Wall-clock milliseconds of the last successful load. It is 0 until then, which only matters
     * while appOpenAd is still null.
     */
    private long loadTime = 0;

    public AppOpenManager() {

    }
    /**
     * True when fewer than n hours have passed since loadTime. For n = 4 the limit is 14,400,000
     * ms, so an ad loaded 5 hours (18,000,000 ms) ago counts as stale.
     */
    private boolean wasLoadedWithin(long n) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * n));
    }
    public void loadAd() {
        // Skips the request when a fresh ad is already held, so repeated ON_START events do not
        // pile up loads. Also skips it when there is no activity to load with.
        if (isAdAvailable() || currentActivity == null) {
            return;
        }
        // The ad unit ID comes from the app_open_ad_id string resource, and the result arrives
        // later in the callback below.
        AppOpenAd.load(currentActivity, currentActivity.getString(R.string.app_open_ad_id),
                new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load only logs; the next ON_START calls loadAd again through
                        // showAdIfAvailable.
                        Log.d("AppOpenManager", "Load failed.");
                    }
                });
    }
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithin(4);
    }

    public void showAdIfAvailable() {
        // If the app open ad is already showing or not available yet, fall back to loadAd().
        if (isShowingAd || !isAdAvailable()) {
            Log.d("AppOpenManager", "Can not show ad.");
            // The load callback does not show anything, so an ad fetched here only becomes visible
            // on a later return to the foreground.
            loadAd();
            return;
        }
        Log.d("AppOpenManager", "Will show ad.");
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Set the reference to null so isAdAvailable() returns false.
                appOpenAd = null;
                isShowingAd = false;

                // Starts loading a replacement right after the shown ad goes away.
                loadAd();
            }


            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
            }
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }
        };
        // The callback above updates the shared flag and the ad reference as the SDK reports the
        // ad's state.
        appOpenAd.show(currentActivity, fullScreenContentCallback);

    }

    /** LifecycleObserver methods */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }


    /** ActivityLifecycleCallback methods */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference whichever activity is destroyed, so loadAd returns early until
        // another activity starts or resumes.
        currentActivity = null;
    }
}
