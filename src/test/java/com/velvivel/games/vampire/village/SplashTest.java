/*
 * Robolectric tests of the start-up path. SplashActivity loads its config from the stub server,
 * with a second page as fallback, and checks the network. It may then show a subscription screen
 * and the ads of its list, and it starts OpenAppActivity with the config under APP_C_KEY and the
 * premium state under IS_PREMIUM; OpenAppActivity then leads to MainActivity. Tests steer this
 * path through StubServer.overrides, the static noFill flags of the ad stubs, the shadow
 * ConnectivityManager and c_2.
 */
package com.velvivel.games.vampire.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.velvivel.games.vampire.village.activity.MainActivity;
import com.velvivel.games.vampire.village.activity.OpenAppActivity;
import com.velvivel.games.vampire.village.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import d.c.a.a.a.c_2;
import d.c.a.a.a.h;
import stub.StubServer;

public class SplashTest extends AppTestBase {
    /**
     * A config with no ads and one empty ad list, so the splash has no ad to wait for.
     */
    private static final String NO_ADS = "{\"ads\":[],\"adLists\":[[]]}";

    /**
     * Unlike ScreensTest.start, this does not run the main looper afterwards; posted tasks stay
     * pending for the later next and waitFor calls.
     */
    private SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void configLoadsAndTheFirstAdShowsBeforeOpenApp() {
        // The wall-clock time covers everything from building the splash until next returns the
        // OpenAppActivity intent, so the path through config and first ad must take at least 3500
        // ms.
        long start = System.currentTimeMillis();
        Intent intent = next(splash(), OpenAppActivity.class);
        assertTrue(System.currentTimeMillis() - start >= 3500);
        assertEquals(config, intent.getStringExtra("APP_C_KEY"));
        // With a default of true, a false result proves that IS_PREMIUM was put as false.
        assertFalse(intent.getBooleanExtra("IS_PREMIUM", true));
    }

    @Test
    public void aFailedConfigFallsBackToTheTextAfterTheMarker() {
        StubServer.overrides.put("/config.json", new byte[0]);
        // The fallback page wraps the config after the #JSON# marker. The assertion shows that the
        // text up to and including the marker and the closing </p> are both dropped, so
        // <p>x#JSON#{...}</p> yields exactly NO_ADS.
        StubServer.overrides.put("/fallback.html", ("<p>x#JSON#" + NO_ADS + "</p>").getBytes());
        assertEquals(NO_ADS, next(splash(), OpenAppActivity.class).getStringExtra("APP_C_KEY"));
    }

    @Test
    public void whenBothConfigRequestsFailTheNoInternetDialogShows() {
        // Both the config and its fallback get empty bodies, so no config can be read and the
        // splash shows a dialog instead.
        StubServer.overrides.put("/config.json", new byte[0]);
        StubServer.overrides.put("/fallback.html", new byte[0]);
        splash();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void whenEveryAdOfTheListFailsTheSplashGoesOn() {
        // Two ads, an AdMob one and a Facebook one, share the list [1,2]. With both noFill flags
        // set every load fails, and next must still reach OpenAppActivity.
        StubServer.overrides.put("/config.json", ("{\"ads\":[{\"id\":1,\"network\":\"ADMOB\"},"
                + "{\"id\":2,\"network\":\"FACEBOOK\"}],\"adLists\":[[1,2]]}").getBytes());
        AdRequest.noFill = true;
        com.facebook.ads.InterstitialAd.noFill = true;
        next(splash(), OpenAppActivity.class);
    }

    @Test
    public void withoutInternetTheDialogAndRetryShowUntilOnline() {
        StubServer.overrides.put("/config.json", NO_ADS.getBytes());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current online network info is kept so the second retry can restore it.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = splash();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No internet connection. Connect (without a VPN) and try again.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The retry button is visible while offline.
        Button retry = splash.findViewById(R.id.buttonRetry);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // A retry while still offline leaves the button visible. After the network is restored, a
        // retry hides it (INVISIBLE, not GONE) and the splash goes on with the NO_ADS config.
        retry.performClick();
        assertEquals(View.VISIBLE, retry.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        retry.performClick();
        assertEquals(View.INVISIBLE, retry.getVisibility());
        assertEquals(NO_ADS, next(splash, OpenAppActivity.class).getStringExtra("APP_C_KEY"));
    }

    @Test
    public void subscriptionScreenShowsAndARefusedPurchaseGoesOnAfterTheAd() {
        StubServer.overrides.put("/config.json", ("{\"ads\":[{\"id\":1,\"network\":\"ADMOB\"}],\"adLists\":[[1]],"
                + "\"subscriptionEnabled\":true,\"trialVisible\":true,\"subscribeButtonText\":\"Go premium\"}").getBytes());
        // Registers an h value under premium_weekly. The price line below shows its 4.99 and USD
        // as After USD4.99 / week, with the currency code placed straight before the amount.
        c_2.setListing("premium_weekly", new h(true, false, 4.99, "USD"));
        SplashActivity splash = splash();
        View layout = splash.findViewById(R.id.relativeLayoutSuscribe);
        waitFor(() -> layout.getVisibility() == View.VISIBLE);
        Button subscribe = splash.findViewById(R.id.suscribeButton);
        assertEquals("Go premium", subscribe.getText().toString());
        assertEquals("Try it 3 days free!", ((TextView) splash.findViewById(R.id.tvTryit)).getText().toString());
        assertEquals("After USD4.99 / week", ((TextView) splash.findViewById(R.id.priceText)).getText().toString());
        // The premium video plays while the subscription screen shows.
        assertTrue(((VideoView) splash.findViewById(R.id.ivPremium)).isPlaying());

        // No purchase is reported here, so after the list's AdMob ad the click leads on to
        // OpenAppActivity as a non-premium user.
        subscribe.performClick();
        Intent intent = next(splash, OpenAppActivity.class);
        assertFalse(intent.getBooleanExtra("IS_PREMIUM", true));
    }

    @Test
    public void onlyAReportedPurchaseMakesThePremiumUser() {
        StubServer.overrides.put("/config.json", "{\"ads\":[],\"adLists\":[[]],\"subscriptionEnabled\":true}".getBytes());
        SplashActivity splash = splash();
        // Waits until c_2.last is set and the subscription screen is visible, so that
        // reportPurchase below has an object to call.
        waitFor(() -> c_2.last != null && splash.findViewById(R.id.relativeLayoutSuscribe).getVisibility() == View.VISIBLE);
        c_2.last.reportPurchase("premium_weekly");
        // IS_PREMIUM becomes true only after the reported purchase.
        assertTrue(next(splash, OpenAppActivity.class).getBooleanExtra("IS_PREMIUM", false));
    }

    @Test
    public void openAppShowsItsAdThenTheAcceptButtonOpensMain() {
        // Built directly from extras, without going through the splash.
        OpenAppActivity open = Robolectric.buildActivity(OpenAppActivity.class,
                extras(OpenAppActivity.class, false)).setup().get();
        View accept = open.findViewById(R.id.accept);
        // Advances the main looper's clock by 1500 ms so that tasks posted with delays up to then,
        // and the stub ads' undelayed posts, have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, accept.getVisibility());
        assertEquals(View.VISIBLE, open.findViewById(R.id.textOpen2).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.splash_image).getVisibility());
        accept.performClick();
        Intent intent = next(open, MainActivity.class);
        assertEquals(config, intent.getStringExtra("APP_C_KEY"));
        // OpenAppActivity finishes itself once MainActivity is started.
        assertTrue(open.isFinishing());
    }
}
