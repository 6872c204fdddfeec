/*
 * Defines the contract every ad network adapter fills: load a banner or an interstitial for a
 * Publicidad, hand out the loaded banner view, and show the interstitial. Subclasses report every
 * outcome through bannerListener and interstitialListener and call them without checking for null,
 * so a caller must set both before the matching load runs. load is the exception: it builds
 * interstitialListener itself and forwards interstitial events to listener as generic ad events.
 */
package com.velvivel.games.vampire.village.adapters;

import android.app.Activity;
import android.view.View;

import com.velvivel.games.vampire.village.listeners.AdEventListener;
import com.velvivel.games.vampire.village.listeners.AdEventListener2;
import com.velvivel.games.vampire.village.pojos.Publicidad;

public abstract class AdNetworkAdapter {
	
	public AdEventListener2 interstitialListener = null;
	public AdEventListener2 bannerListener = null;
	/**
	 * Subclasses set this to true when a banner arrives, and getView reads it. The shown code
	 * never sets it back to false.
	 */
	protected boolean loaded = false;

	public abstract void loadBanner(Activity act, Publicidad publicidad);

	public abstract void loadInterstitial(Activity act, Publicidad publicidad);
	
	public abstract View getView(Publicidad publicidad);

	public abstract void show(Publicidad publicidad);

	/**
	 * Only load's forwarding listener uses this, so it must be non-null before any interstitial
	 * event fires after load.
	 */
	public AdEventListener listener = null;

	/** Loads the interstitial and passes its events on to listener as whole-ad events. */
	public void load(Activity act, Publicidad publicidad) {
		// This overwrites any interstitialListener already set. Banner events are dropped, and
		// both Failed and NotReady become onAdFailed.
		interstitialListener = new AdEventListener2() {
			public void onBannerFailed(Publicidad p) {}
			public void onBannerClosed(Publicidad p) {}
			public void onBannerLoaded(Publicidad p) {}
			public void onBannerImpression(Publicidad p) {}
			public void onBannerNotReady(Publicidad p) {}
			public void onBannerClicked(Publicidad p) {}
			public void onInterstitialLoaded(Publicidad p) { listener.onAdLoaded(p); }
			public void onInterstitialFailed(Publicidad p) { listener.onAdFailed(p); }
			public void onInterstitialDisplayed(Publicidad p) { listener.onAdShowed(p); }
			public void onInterstitialNotReady(Publicidad p) { listener.onAdFailed(p); }
			public void onInterstitialClicked(Publicidad p) { listener.onAdClicked(p); }
			public void onInterstitialDismissed(Publicidad p) { listener.onAdClosed(p); }
		};
		// The forwarder is installed first because the subclass callbacks read
		// interstitialListener at the moment they fire.
		loadInterstitial(act, publicidad);
	}
	
	
	
}
