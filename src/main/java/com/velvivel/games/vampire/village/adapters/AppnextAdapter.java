/*
 * Adapts Appnext banners and interstitials to the AdNetworkAdapter contract. A BannerView or
 * Interstitial is created with the Publicidad id as its placement, and the SDK callbacks are
 * translated into bannerListener or interstitialListener events. getView and show use the objects
 * stored by the last load. Banner impressions and interstitial displays are therefore raised by
 * the adapter itself, not by the SDK.
 */
package com.velvivel.games.vampire.village.adapters;

import android.app.Activity;
import android.view.View;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.velvivel.games.vampire.village.pojos.Publicidad;

public class AppnextAdapter extends AdNetworkAdapter {

	private BannerView banner;
	private Interstitial interstitial;

	public AppnextAdapter() {
	}

	@Override
	public void loadBanner(Activity act, final Publicidad publicidad) {

		banner = new BannerView(act);
		// Appnext addresses ads by placement, so the Publicidad id serves as the placement id
		// here.
		banner.setPlacementId(publicidad.getId());

		banner.setBannerSize(BannerSize.BANNER);
		banner.setBannerListener(new BannerListener() {

			@Override
			public void adImpression() {
				super.adImpression();
			}

			@Override
			public void onAdClicked() {
				super.onAdClicked();
				bannerListener.onBannerClicked(publicidad);
			}

			@Override
			public void onAdLoaded(String placementID,
					AppnextAdCreativeType creativeType) {
				super.onAdLoaded(placementID, creativeType);
				// The flag is set before the listener runs, so getView called from onBannerLoaded
				// returns the banner.
				loaded = true;
				bannerListener.onBannerLoaded(publicidad);
			}

			@Override
			public void onError(AppnextError appnextError) {
				super.onError(appnextError);
				bannerListener.onBannerFailed(publicidad);
			}

		});

		banner.loadAd(new BannerAdRequest());
	}

	@Override
	public void loadInterstitial(Activity act, final Publicidad publicidad) {

		interstitial = new Interstitial(act, publicidad.getId());
		// Loading starts before the callbacks below are registered, so they only hear results the
		// SDK delivers after this method returns.
		interstitial.loadAd();

		interstitial.setOnAdErrorCallback(new OnAdError() {
			@Override
			public void adError(String error) {
				// The SDK's error text is dropped; listeners learn only that the load failed.
				interstitialListener.onInterstitialFailed(publicidad);
			}
		});

		interstitial.setOnAdClosedCallback(new OnAdClosed() {
			@Override
			public void onAdClosed() {
				interstitialListener.onInterstitialDismissed(publicidad);
			}
		});

		interstitial.setOnAdClickedCallback(new OnAdClicked() {
			@Override
			public void adClicked() {
				interstitialListener.onInterstitialClicked(publicidad);
			}
		});

		interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
			@Override
			public void adLoaded(String bannerID,
					AppnextAdCreativeType creativeType) {
				interstitialListener.onInterstitialLoaded(publicidad);
			}
		});

	}

	@Override
	public View getView(Publicidad publicidad) {
		// This relies on the shared loaded flag, so an impression is reported on every call once
		// any banner has loaded.
		if (loaded == true) {
			bannerListener.onBannerImpression(publicidad);
			return banner; }
		else {
			this.bannerListener.onBannerNotReady(publicidad);
			return null; }
	}

	@Override
	public void show(Publicidad publicidad) {
		// isAdLoaded is checked first; a missing interstitial means loadInterstitial never ran,
		// and this line then throws a NullPointerException.
		if (interstitial.isAdLoaded()) {
			interstitial.showAd();
			// Displayed is reported right after showAd is requested; this SDK has no display
			// callback wired here.
			interstitialListener.onInterstitialDisplayed(publicidad);
		} else {
			interstitialListener.onInterstitialNotReady(publicidad);
		}
	}

}
