/*
 * App-level checks under Robolectric: the application class and its ad SDK setup, and the splash
 * as launcher. Also covered: an app-open ad that is skipped on the first start but shown on
 * return, the hashkey decrypting the server strings, and data binding through the app's own
 * mapper.
 */
package com.velvivel.games.vampire.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.MobileAds;
import com.velvivel.games.vampire.village.activity.PrivacyPolicyActivity;
import com.velvivel.games.vampire.village.crypto.AesDecryptor;
import com.velvivel.games.vampire.village.databinding.OpenappActivityBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

public class AppTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theAppStartsWithItsAdSdkAndTheSplashAsLauncher() {
        assertTrue(app instanceof BaseApp);
        // The ad SDK keeps the context it was initialised with, and that context must be the
        // application itself.
        assertSame(app, MobileAds.context);
        assertEquals("com.velvivel.games.vampire.village.activity.SplashActivity",
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
    }

    @Test
    public void anAppOpenAdLoadsOnStartAndShowsOnTheNextReturn() {
        // the system creates lifecycle-process's provider when the process starts
        app.getContentResolver().query(Uri.parse("content://" + app.getPackageName() + ".lifecycle-process"),
                null, null, null, null);
        // The extras carry the test config and a non-premium flag, so ads are allowed.
        ActivityController<PrivacyPolicyActivity> screen = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                extras(PrivacyPolicyActivity.class, false)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Right after the first start, AppOpenManager has logged that it cannot show an ad and has
        // not tried to show one.
        assertTrue(logged("Can not show ad."));
        assertTrue(!logged("Will show ad."));

        // Going to the background and coming back after one second of looper time is what leads to
        // the show.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("Will show ad."));
    }

    private static boolean logged(String message) {
        // Matches the message exactly, against logs under the AppOpenManager tag only.
        return ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void stringsMadeWithTheHashkeyDecrypt() {
        AesDecryptor decryptor = new AesDecryptor(app.getString(R.string.hashkey));
        // Both resource strings decrypt to the StubServer's config and fallback pages, which ties
        // the hashkey to them.
        assertEquals("http://127.0.0.1:18765/config.json", decryptor.decryptToString(app.getString(R.string.house_ads)));
        assertEquals("http://127.0.0.1:18765/fallback.html", decryptor.decryptToString(app.getString(R.string.house_ads_2)));
    }

    @Test
    public void dataBindingBindsTheOpenAppLayoutThroughTheAppsMapper() {
        OpenappActivityBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.openapp_activity, null, false);
        // accept starts hidden because of the layout itself, since this binding sets no values.
        assertEquals(View.GONE, binding.accept.getVisibility());
        assertSame(binding.getRoot().findViewById(R.id.splash_image), binding.splashImage);

        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // The tag a bound layout's root carries maps back to that layout's id.
        assertEquals(R.layout.openapp_activity, mapper.getLayoutId("layout/openapp_activity_0"));
        assertEquals("_all", mapper.convertBrIdToString(0));
        // activity_main gets no binding from this mapper, so null comes back rather than an
        // exception.
        assertNull(mapper.getDataBinder(null, new View(app), R.layout.activity_main));
        // The app's mapper lists the base adapters mapper first among its dependencies, and the
        // merged mapper pulls those in.
        assertTrue(mapper.collectDependencies().get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }
}
