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

	private InterstitialAd interstitial;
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
			public void D() {
				super.D();
				bannerListener.onBannerClosed(publicidad);
			}

			@Override
			public void H(int errorCode) {
				super.H(errorCode);
				bannerListener.onBannerFailed(publicidad);
			}

			@Override
			public void N() {
				super.N();
			}

			@Override
			public void P() {
				super.P();
			}

			@Override
			public void V() {
				super.V();
				loaded = true;
				bannerListener.onBannerLoaded(publicidad);
			}

			@Override
			public void W() {
				super.W();
			}

			@Override
			public void n() {
				super.n();
				bannerListener.onBannerClicked(publicidad);
			}
		});

		AdRequest.Builder builder = new AdRequest.Builder();
		builder.c("B3EEABB8EE11C2BE770B684D95219ECB");
		AdRequest adRequest = builder.d();
		banner.loadAd(adRequest);

	}

	@Override
	public void loadInterstitial(Activity act, final Publicidad publicidad) {
		interstitial = new InterstitialAd(act);
		interstitial.f(publicidad.getId());
		AdRequest adRequest = new AdRequest.Builder().d();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void D() {
				interstitialListener.onInterstitialDismissed(publicidad);
			}

			@Override
			public void H(int errorCode) {
				super.H(errorCode);
				interstitialListener.onInterstitialFailed(publicidad);
			}

			@Override
			public void V() {
				interstitialListener.onInterstitialLoaded(publicidad);
			}

			@Override
			public void n() {
				interstitialListener.onInterstitialClicked(publicidad);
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
		if (interstitial.b()) {
			interstitial.i();
			interstitialListener.onInterstitialDisplayed(publicidad);
		} else {
			interstitialListener.onInterstitialNotReady(publicidad);
		}
	}

}
