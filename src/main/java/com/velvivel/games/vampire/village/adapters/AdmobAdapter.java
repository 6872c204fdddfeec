/*
 * Adapts Google Mobile Ads banners and interstitials to the AdNetworkAdapter contract. loadBanner
 * builds an AdView and loadInterstitial builds an InterstitialAd, each keyed by the Publicidad id.
 * Their SDK callbacks are relayed, with that same Publicidad, to bannerListener or
 * interstitialListener. getView and show then use the stored ad objects, so each load has to run
 * before the call that consumes it.
 */
package com.velvivel.games.vampire.village.adapters;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.velvivel.games.vampire.village.pojos.Publicidad;

public class AdmobAdapter extends AdNetworkAdapter {

	/**
	 * loadInterstitial assigns this, and show dereferences it, so calling show before any
	 * loadInterstitial throws a NullPointerException.
	 */
	private InterstitialAd interstitial;
	/**
	 * Every loadBanner call replaces this, so getView returns the AdView built most recently.
	 */
	private AdView banner;

	public AdmobAdapter() {
	}

	@Override
	public void loadBanner(Activity act, final Publicidad publicidad) {

		banner = new AdView(act);
		banner.setAdSize(AdSize.m);
		banner.setAdUnitId(publicidad.getId());
		banner.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				bannerListener.onBannerClosed(publicidad);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				bannerListener.onBannerFailed(publicidad);
			}

			@Override
			public void onAdImpression() {
				super.onAdImpression();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The flag is set before notifying, so a listener that calls getView from
				// onBannerLoaded gets the view and not null.
				loaded = true;
				bannerListener.onBannerLoaded(publicidad);
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			@Override
			public void onAdClicked() {
				super.onAdClicked();
				bannerListener.onBannerClicked(publicidad);
			}
		});

		AdRequest.Builder builder = new AdRequest.Builder();
		// Only the banner request registers this test device; the interstitial request is built
		// without one.
		builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
		AdRequest adRequest = builder.build();
		banner.loadAd(adRequest);

	}

	@Override
	public void loadInterstitial(Activity act, final Publicidad publicidad) {
		interstitial = new InterstitialAd(act);
		interstitial.setAdUnitId(publicidad.getId());
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				interstitialListener.onInterstitialDismissed(publicidad);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				interstitialListener.onInterstitialFailed(publicidad);
			}

			@Override
			public void onAdLoaded() {
				interstitialListener.onInterstitialLoaded(publicidad);
			}

			@Override
			public void onAdClicked() {
				interstitialListener.onInterstitialClicked(publicidad);
			}
		});

	}

	@Override
	public View getView(Publicidad publicidad) {
		// Every successful call reports an impression, so two calls on the same banner count two
		// impressions.
		if (loaded == true) {
			bannerListener.onBannerImpression(publicidad);
			return banner; }
		else {
			this.bannerListener.onBannerNotReady(publicidad);
			return null; }
	}

	@Override
	public void show(Publicidad publicidad) {
		if (interstitial.isLoaded()) {
			interstitial.show();
			// Displayed is raised as soon as show() has been called, not from an SDK callback;
			// dismissal arrives later through onAdClosed.
			interstitialListener.onInterstitialDisplayed(publicidad);
		} else {
			interstitialListener.onInterstitialNotReady(publicidad);
		}
	}

}
