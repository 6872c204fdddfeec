/*
 * Adapts Meta Audience Network banners and interstitials to the AdNetworkAdapter contract. Each
 * load builds the SDK ad with the Publicidad id, attaches a listener through the SDK's load-config
 * builder, and starts loading with that config. Unlike the other adapters, the interstitial's
 * displayed event comes from the SDK callback, not from show. Banner impressions are still raised
 * by getView.
 */
package com.velvivel.games.vampire.village.adapters;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.velvivel.games.vampire.village.pojos.Publicidad;

public class FacebookAdapter extends AdNetworkAdapter {

	private com.facebook.ads.InterstitialAd interstitial;
	private com.facebook.ads.AdView banner;

	public FacebookAdapter() {
	}

	@Override
	public void loadBanner(Activity act, final Publicidad publicidad) {
		// A 50-dp-high banner is created for the placement in the Publicidad id.
		banner = new com.facebook.ads.AdView(act, publicidad.getId(), AdSize.BANNER_HEIGHT_50);
		// The listener travels inside the load config, so it applies only to the loadAd call
		// below.
		AdView.AdViewLoadConfig viewLoadConfig = banner.buildLoadAdConfig().withAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				bannerListener.onBannerFailed(publicidad);
			}
			@Override
			public void onAdLoaded(Ad ad) {
				// The flag is set before notifying, so getView called from inside onBannerLoaded
				// returns this banner.
				loaded = true;
				bannerListener.onBannerLoaded(publicidad);
			}
			@Override
			public void onAdClicked(Ad ad) {
				bannerListener.onBannerClicked(publicidad);
			}
			@Override
			public void onLoggingImpression(Ad ad) {//não é utilizado
			}

		}).build();
		banner.loadAd(viewLoadConfig);


	}

	@Override
	public void loadInterstitial(Activity act, final Publicidad publicidad) {
		interstitial = new com.facebook.ads.InterstitialAd(act,publicidad.getId());
		InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitial.buildLoadAdConfig().withAdListener(new InterstitialAdExtendedListener() {
			@Override
			public void onAdClicked(Ad ad) {
				interstitialListener.onInterstitialClicked(publicidad);
			}

			@Override
			public void onAdLoaded(Ad ad) {
				interstitialListener.onInterstitialLoaded(publicidad);
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				interstitialListener.onInterstitialFailed(publicidad);
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				// The SDK's display and dismissal callbacks map one to one onto the interstitial
				// events, so show never raises Displayed itself.
				interstitialListener.onInterstitialDismissed(publicidad);
			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {
				interstitialListener.onInterstitialDisplayed(publicidad);
			}

			@Override
			public void onInterstitialActivityDestroyed() {//não usado

			}

			@Override
			public void onLoggingImpression(Ad ad) {//não usado

			}

			@Override
			public void onRewardedAdCompleted() {//não usado

			}

			@Override
			public void onRewardedAdServerFailed() {//não usado
				
			}

			@Override
			public void onRewardedAdServerSucceeded() {//não usado
				
			}
		}).build();
		// Loading begins only after the config with its listener is built, so no early result can
		// be missed.
		interstitial.loadAd(loadAdConfig);
	}

	@Override
	public View getView(Publicidad publicidad) {
		// An impression is reported on every successful call, because this SDK's
		// onLoggingImpression is not forwarded.
		if (loaded == true) {
			bannerListener.onBannerImpression(publicidad);
			return banner;
		} else {
			this.bannerListener.onBannerNotReady(publicidad);
			return null;
		}
	}


	@Override
	public void show(Publicidad publicidad) {
		// The null check lets show run safely before any loadInterstitial; a missing or unloaded
		// ad is reported as NotReady.
		if (interstitial != null && interstitial.isAdLoaded()) {
			interstitial.show();
		}
		else {
			interstitialListener.onInterstitialNotReady(publicidad);
		}
	}
	
	
	

}
