package com.velvivel.games.vampire.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velvivel.games.vampire.village.activity.OpenAppActivity;
import com.velvivel.games.vampire.village.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTestBase {

    @Test
    public void configLoadsAndTheFirstAdShowsBeforeOpenApp() {
        long start = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intent = next(splash, OpenAppActivity.class);
        assertTrue(System.currentTimeMillis() - start >= 3500);
        assertEquals(config, intent.getStringExtra("APP_C_KEY"));
        assertFalse(intent.getBooleanExtra("IS_PREMIUM", true));
    }
}
