package com.velvivel.games.vampire.village;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;

/**
 * Application class. MobileAds.initialize(this) runs once, after the superclass setup in
 * super.onCreate(); then the AppOpenManager follows the activities and the process lifecycle
 * (ON_START).
 */
public class BaseApp extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
        AppOpenManager appOpenManager = new AppOpenManager();
        registerActivityLifecycleCallbacks(appOpenManager);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenManager);
    }
}
