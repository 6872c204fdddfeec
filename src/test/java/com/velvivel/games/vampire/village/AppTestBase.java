/*
 * Shared setup for the tests. Every test starts StubServer and loads the config JSON from the stub
 * files, which extras() passes as APP_C_KEY. After each test, the server overrides and all four
 * noFill flags are reset. waitFor and next run the main looper until an asynchronous result or a
 * started activity appears.
 */
package com.velvivel.games.vampire.village;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/** The app under Robolectric, with the server stand-in up and every ad stand-in filling. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected String config;

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        // The path is resolved against the working directory the tests run in.
        config = new String(Files.readAllBytes(Paths.get("stubs/server/files/config.json"))).trim();
    }

    @After
    public void reset() {
        StubServer.overrides.clear();
        // Without this reset, a no-fill test would make every later test's loads fail.
        AdRequest.noFill = false;
        com.facebook.ads.InterstitialAd.noFill = false;
        com.startapp.android.publish.adsCommon.StartAppSDK.noFill = false;
        com.appnext.ads.interstitial.Interstitial.noFill = false;
    }

    /** Runs the main looper, as the device would, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is fifteen seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short real sleep lets background threads, such as a download or a server
                // reply, make progress between looper runs.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity that the given one starts, of the given class. */
    public static Intent next(Activity activity, Class<?> started) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity also removes the intent, so the next call sees the one after it;
        // a null started skips the class check.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            assertEquals(started.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    protected Intent extras(Class<?> activity, boolean premium) {
        return new Intent(RuntimeEnvironment.getApplication(), activity)
                .putExtra("APP_C_KEY", config).putExtra("IS_PREMIUM", premium);
    }
}
