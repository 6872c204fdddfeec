/*
 * Base for the content screens. initActivity parses the config JSON from the intent and collects
 * the ads of one ad list. initAds puts a banner from the first of those ads into adLayout and then
 * gives each ad its own interstitial adapter. The activity itself receives those adapters' events
 * and turns them into each ad's state. showAd then shows the first ad whose state is LOADED, and a
 * closed ad is loaded again. Subclasses call initActivity and then initAds; premium users get no
 * ads at all.
 */
package com.velvivel.games.vampire.village.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvivel.games.vampire.village.R;
import com.velvivel.games.vampire.village.adapters.AdNetwork;
import com.velvivel.games.vampire.village.adapters.AdNetworkAdapter;
import com.velvivel.games.vampire.village.adapters.AdmobAdapter;
import com.velvivel.games.vampire.village.adapters.AppnextAdapter;
import com.velvivel.games.vampire.village.adapters.FacebookAdapter;
import com.velvivel.games.vampire.village.adapters.StartAppAdapter;
import com.velvivel.games.vampire.village.listeners.AdEventListener;
import com.velvivel.games.vampire.village.listeners.AdEventListener2;
import com.velvivel.games.vampire.village.pojos.Configuracion;
import com.velvivel.games.vampire.village.pojos.EstadoPublicidad;
import com.velvivel.games.vampire.village.pojos.Publicidad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screens after the splash: reads APP_C_KEY (the config JSON) and IS_PREMIUM, shows a banner and
 * keeps the interstitials of one ad list of the config loaded.
 */
public abstract class BaseActivity extends AppCompatActivity implements AdEventListener {

    /**
     * The raw config JSON, kept as received so that subclasses can forward it unchanged to the
     * next screen.
     */
    protected String appKey;
    protected boolean isPremium;
    protected RelativeLayout adLayout;
    protected String pendingAction = "";
    protected Configuracion config;
    /**
     * This screen's ads in the order of the chosen ad list; that order decides which ad gives the
     * banner and which loaded ad is shown first.
     */
    protected List<Publicidad> ads = new ArrayList<>();
    /**
     * Holds only ads whose network has an adapter. Keys compare by identity, since Publicidad
     * declares no equals or hashCode, so a lookup needs the very object held in ads.
     */
    private final Map<Publicidad, AdNetworkAdapter> adapters = new HashMap<>();

    /**
     * Calls super.onCreate itself, so subclasses call this in place of super.onCreate. A position
     * past the last list falls back to 0: with adLists [[3,1],[2]], position 2 gives list [3,1],
     * and ads then holds the ad with id 3 followed by the ad with id 1.
     */
    protected void initActivity(Bundle savedInstanceState, int layout, int adListPosition) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        adLayout = (RelativeLayout) findViewById(R.id.ad);
        appKey = getIntent().getExtras().getString("APP_C_KEY");
        isPremium = getIntent().getExtras().getBoolean("IS_PREMIUM");
        try {
            config = new Gson().fromJson(appKey, new TypeToken<Configuracion>() {
            }.getType());
            if (adListPosition >= config.getAdLists().length)
                adListPosition = 0;
            // The outer loop follows the list's order, not the order of the config's ads. An id
            // missing from the ads is skipped, and an id shared by two ads adds both of them.
            for (int id : config.getAdLists()[adListPosition]) {
                for (Publicidad ad : config.getAds()) {
                    if (ad.getId() == id) {
                        ads.add(ad);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or lookup failure is only printed; ads keeps whatever was added before it,
            // and an empty ads makes initAds return at once.
            e.printStackTrace();
        }
    }

    /** A new adapter for the ad's network, or null for an unknown network (DUMMY). */
    private AdNetworkAdapter createAdapter(Publicidad ad) {
        AdNetwork adNetwork;
        try {
            // valueOf needs the exact, case-sensitive constant name; any other string becomes
            // DUMMY, which gets no adapter.
            adNetwork = AdNetwork.valueOf(ad.getNetwork());
        } catch (IllegalArgumentException e) {
            adNetwork = AdNetwork.DUMMY;
        }
        switch (adNetwork) {
            case ADMOB:
                return new AdmobAdapter();
            case STARTAPP:
                return new StartAppAdapter();
            case FACEBOOK:
                return new FacebookAdapter();
            case APPNEXT:
                return new AppnextAdapter();
            default:
                return null;
        }
    }

    /** The first ad's banner into adLayout, then the interstitials. */
    protected void initAds() {
        // A premium user or an empty list gets neither the banner nor the interstitials.
        if (isPremium || ads.isEmpty()) {
            return;
        }
        final Publicidad first = ads.get(0);
        // This adapter is separate from the one loadAds creates for the same first ad, so that ad
        // ends up with two adapters.
        final AdNetworkAdapter banner = createAdapter(first);
        if (banner != null) {
            banner.bannerListener = new AdEventListener2() {
                public void onBannerFailed(Publicidad p) {}
                public void onBannerClosed(Publicidad p) {}
                // Only this banner event does anything: it adds the network's view, provided both
                // the view and the layout's ad container exist.
                public void onBannerLoaded(Publicidad p) {
                    View view = banner.getView(p);
                    if (view != null && adLayout != null) {
                        adLayout.addView(view);
                    }
                }
                public void onBannerImpression(Publicidad p) {}
                public void onBannerNotReady(Publicidad p) {}
                public void onBannerClicked(Publicidad p) {}
                public void onInterstitialLoaded(Publicidad p) {}
                public void onInterstitialFailed(Publicidad p) {}
                public void onInterstitialDisplayed(Publicidad p) {}
                public void onInterstitialNotReady(Publicidad p) {}
                public void onInterstitialClicked(Publicidad p) {}
                public void onInterstitialDismissed(Publicidad p) {}
            };
            banner.loadBanner(this, first);
        }
        loadAds();
    }

    /** Loads the interstitial of every ad of the list. */
    protected void loadAds() {
        if (isPremium) {
            return;
        }
        for (Publicidad ad : ads) {
            AdNetworkAdapter adapter = createAdapter(ad);
            if (adapter != null) {
                adapters.put(ad, adapter);
                // Routes the adapter's events back to this activity, whose callbacks set the ad's
                // state.
                adapter.listener = this;
                adapter.load(this, ad);
            }
        }
    }

    /**
     * Only ads that got an adapter in loadAds can be reloaded; any other ad is ignored.
     */
    protected void reloadAd(Publicidad ad) {
        AdNetworkAdapter adapter = adapters.get(ad);
        if (adapter != null) {
            adapter.load(this, ad);
        }
    }

    /** The first loaded ad of the list, or null (always null for premium users). */
    private Publicidad firstLoadedAd() {
        if (!isPremium) {
            for (Publicidad ad : ads) {
                if (ad.getState().equals(EstadoPublicidad.LOADED)) {
                    return ad;
                }
            }
        }
        return null;
    }

    protected boolean hasLoadedAd() {
        return firstLoadedAd() != null;
    }

    protected boolean shouldShowAd() {
        return hasLoadedAd();
    }

    /** Shows the first loaded ad. */
    protected void showAd() {
        Publicidad ad = firstLoadedAd();
        if (ad != null) {
            adapters.get(ad).show(ad);
        }
    }

    /** Puts the ad's result back into the list. */
    protected void handleAdResult(Publicidad ad) {
        // indexOf compares by identity, so only the very object held in the list is found; an ad
        // not in the list leaves ads unchanged.
        int index = ads.indexOf(ad);
        if (index >= 0) {
            ads.set(index, ad);
        }
    }

    public void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.rate_title));
        builder.setMessage(getString(R.string.rate_message));
        builder.setPositiveButton(getString(R.string.rate_button), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens this package's store page through a market URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }
        });
        builder.setNegativeButton(getString(R.string.rate_later), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The state is set on the ad object first and only then put back into the list.
     */
    private void setState(Publicidad ad, EstadoPublicidad state) {
        ad.setState(state);
        handleAdResult(ad);
    }

    @Override
    public void onAdInit(Publicidad ad) {
        setState(ad, EstadoPublicidad.INIT);
    }

    @Override
    public void onAdLoaded(Publicidad ad) {
        setState(ad, EstadoPublicidad.LOADED);
    }

    @Override
    public void onAdFailed(Publicidad ad) {
        setState(ad, EstadoPublicidad.FAILED);
    }

    @Override
    public void onAdShowed(Publicidad ad) {
        setState(ad, EstadoPublicidad.SHOWED);
    }

    @Override
    public void onAdOpened(Publicidad ad) {
        setState(ad, EstadoPublicidad.OPENED);
    }

    @Override
    public void onAdClosed(Publicidad ad) {
        // Loading again after close lets the same ad become LOADED again for a later showAd.
        setState(ad, EstadoPublicidad.CLOSED);
        reloadAd(ad);
    }

    /**
     * These events leave the ad's state unchanged.
     */
    @Override
    public void onAdImpression(Publicidad ad) {
    }

    @Override
    public void onAdClicked(Publicidad ad) {
    }

    @Override
    public void onAdRewarded(Publicidad ad) {
    }

    @Override
    public void onAdCompleted(Publicidad ad) {
    }

    @Override
    public void onAdLeftApplication(Publicidad ad) {
    }

    @Override
    public void onAdExpired(Publicidad ad) {
    }
}
