/*
 * Checks each of the four network adapters. A filled interstitial loads, shows once (displayed,
 * then dismissed) and is then not ready; a banner loads and yields a TextView reading Ad. With the
 * SDKs' noFill flags set, every load reports failure, and getView reports not ready and returns
 * null.
 */
package com.velvivel.games.vampire.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvivel.games.vampire.village.adapters.AdNetworkAdapter;
import com.velvivel.games.vampire.village.adapters.AdmobAdapter;
import com.velvivel.games.vampire.village.adapters.AppnextAdapter;
import com.velvivel.games.vampire.village.adapters.FacebookAdapter;
import com.velvivel.games.vampire.village.adapters.StartAppAdapter;
import com.velvivel.games.vampire.village.listeners.AdEventListener2;
import com.velvivel.games.vampire.village.pojos.Publicidad;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdNetworksTest extends AppTestBase {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity and a fresh
     * event list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * One ADMOB ad serves all four adapters; its network name does not pick the adapter here.
     */
    private final Publicidad ad = new Gson().fromJson("{\"id\":7,\"network\":\"ADMOB\"}", Publicidad.class);
    private final List<String> events = new ArrayList<>();

    /**
     * A dynamic proxy records the name of every listener call in order; returning null is enough
     * because the listener's methods are void.
     */
    private AdEventListener2 recorder() {
        return (AdEventListener2) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{AdEventListener2.class},
                (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                });
    }

    private List<String> run(Runnable action, int count) {
        events.clear();
        action.run();
        // waitFor runs the main looper so that queued callbacks arrive. The copy is taken once at
        // least count events are in, so an extra event makes the exact-list assert fail.
        waitFor(() -> events.size() >= count);
        return new ArrayList<>(events);
    }

    @Test
    public void everyNetworkLoadsAndShowsInterstitialsAndBanners() {
        for (AdNetworkAdapter adapter : Arrays.asList(new AdmobAdapter(), new FacebookAdapter(), new StartAppAdapter(), new AppnextAdapter())) {
            String name = adapter.getClass().getSimpleName();
            adapter.interstitialListener = recorder();
            adapter.bannerListener = recorder();
            assertEquals(name, Arrays.asList("onInterstitialLoaded"), run(() -> adapter.loadInterstitial(activity, ad), 1));
            assertEquals(name, Arrays.asList("onInterstitialDisplayed", "onInterstitialDismissed"), run(() -> adapter.show(ad), 2));
            // The first show used up the interstitial, so a second show reports not ready.
            assertEquals(name, Arrays.asList("onInterstitialNotReady"), run(() -> adapter.show(ad), 1));
            assertEquals(name, Arrays.asList("onBannerLoaded"), run(() -> adapter.loadBanner(activity, ad), 1));
            assertEquals(name, "Ad", ((TextView) adapter.getView(ad)).getText().toString());
        }
    }

    @Test
    public void aLoadWithoutFillReportsFailure() {
        // These static flags stay set across tests until AppTestBase.reset clears them.
        com.google.android.gms.ads.AdRequest.noFill = true;
        com.facebook.ads.InterstitialAd.noFill = true;
        com.startapp.android.publish.adsCommon.StartAppSDK.noFill = true;
        com.appnext.ads.interstitial.Interstitial.noFill = true;
        for (AdNetworkAdapter adapter : Arrays.asList(new AdmobAdapter(), new FacebookAdapter(), new StartAppAdapter(), new AppnextAdapter())) {
            adapter.interstitialListener = recorder();
            adapter.bannerListener = recorder();
            assertEquals(Arrays.asList("onInterstitialFailed"), run(() -> adapter.loadInterstitial(activity, ad), 1));
            assertEquals(Arrays.asList("onBannerFailed"), run(() -> adapter.loadBanner(activity, ad), 1));
            assertEquals(Arrays.asList("onBannerNotReady"), run(() -> assertNull(adapter.getView(ad)), 1));
        }
    }
}
