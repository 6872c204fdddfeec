/*
 * Adapts StartApp banners and interstitials to the AdNetworkAdapter contract. Each load first
 * initializes StartAppSDK with the Publicidad id and turns off the splash, then builds and loads
 * the ad. The interstitial reports only load outcomes at load time. Its click, display, dismissal
 * and display-failure events come from the AdDisplayListener that show passes to showAd.
 */
package com.velvivel.games.vampire.village.adapters;

import android.app.Activity;
import android.view.View;

import com.velvivel.games.vampire.village.pojos.Publicidad;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAdapter extends AdNetworkAdapter {

	private StartAppAd interstitial;
	private Banner banner;


	public StartAppAdapter() {

	}

	@Override
	public void loadBanner(Activity act, final Publicidad publicidad) {
		// The SDK is initialized on every load, with the Publicidad id as its app id; the banner
		// path passes true as the third argument and the interstitial path passes false.
		StartAppSDK.init(act, publicidad.getId(), true);
		StartAppAd.disableSplash();

		banner = new Banner(act);
		banner.setBannerListener(new BannerListener() {

			@Override
			public void onClick(View arg0) {
				bannerListener.onBannerClicked(publicidad);
			}

			@Override
			public void onFailedToReceiveAd(View arg0) {
				bannerListener.onBannerFailed(publicidad);
			}

			@Override
			public void onReceiveAd(View arg0) {
				// loaded is set before notifying, so getView called from onBannerLoaded returns
				// the banner.
				loaded = true;
				bannerListener.onBannerLoaded(publicidad);
			}

		});
		banner.loadAd();
	}

	@Override
	public void loadInterstitial(Activity act, final Publicidad publicidad) {
		
		StartAppSDK.init(act, publicidad.getId(), false);
		StartAppAd.disableSplash();

		interstitial = new StartAppAd(act);
		// Only load success and failure are reported here; clicks are seen only after show
		// registers its display listener.
		interstitial.loadAd(new AdEventListener() {

			@Override
			public void onFailedToReceiveAd(Ad arg0) {
				interstitialListener.onInterstitialFailed(publicidad);
			}

			@Override
			public void onReceiveAd(Ad arg0) {
				interstitialListener.onInterstitialLoaded(publicidad);
			}
			
		});

	}

	@Override
	public View getView(Publicidad publicidad) {
		if (loaded == true) {
			bannerListener.onBannerImpression(publicidad);
			return banner; }
		else {
			this.bannerListener.onBannerNotReady(publicidad);
			return null; }
	}

	@Override
	public void show(Publicidad publicidad) {
		// show needs a prior loadInterstitial, because interstitial is null until then.
		if (interstitial.isReady()) {
			interstitial.showAd(new AdDisplayListener() {

				@Override
				public void adClicked(Ad ad) {
					interstitialListener.onInterstitialClicked(publicidad);
				}

				@Override
				public void adDisplayed(Ad ad) {
					interstitialListener.onInterstitialDisplayed(publicidad);
				}

				@Override
				public void adHidden(Ad ad) {
					interstitialListener.onInterstitialDismissed(publicidad);
				}

				@Override
				public void adNotDisplayed(Ad ad) {
					// A failure to display is reported as Failed, the same event as a failed load.
					interstitialListener.onInterstitialFailed(publicidad);
				}
				
			});
		} else {
			interstitialListener.onInterstitialNotReady(publicidad);
		}
		
	}

	

}
