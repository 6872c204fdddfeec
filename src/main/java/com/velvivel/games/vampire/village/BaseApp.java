package com.velvivel.games.vampire.village;

import c.n.b_2;

import com.google.android.gms.ads.p;

/**
 * Application class. p.a(this) runs once, after the superclass setup in super.onCreate().
 */
public class BaseApp extends b_2 {
    @Override
    public void onCreate() {
        super.onCreate();
        p.a(this);
    }
}
