/*
 * Callback contract the ad adapters use to report banner and interstitial lifecycle events, each
 * tagged with the Publicidad it concerns.
 */
package com.velvivel.games.vampire.village.listeners;

import com.velvivel.games.vampire.village.pojos.Publicidad;

public interface AdEventListener2 {

	/* Banner Events */

	public void onBannerFailed(Publicidad publicidad);

	/**
	 * Of the shown adapters, only the AdMob adapter raises this.
	 */
	public void onBannerClosed(Publicidad publicidad);

	public void onBannerLoaded(Publicidad publicidad);

	/**
	 * getView raises this each time it hands out a loaded banner, not when the SDK logs a view.
	 */
	public void onBannerImpression(Publicidad publicidad);

	/**
	 * getView raises this when no banner has loaded yet, and it then returns null.
	 */
	public void onBannerNotReady(Publicidad publicidad);

	public void onBannerClicked(Publicidad publicidad);

	/* Interstitial Events */

	public void onInterstitialLoaded(Publicidad publicidad);

	public void onInterstitialFailed(Publicidad publicidad);

	public void onInterstitialDisplayed(Publicidad publicidad);

	/**
	 * show raises this when no interstitial is ready to display.
	 */
	public void onInterstitialNotReady(Publicidad publicidad);

	public void onInterstitialClicked(Publicidad publicidad);

	public void onInterstitialDismissed(Publicidad publicidad);

}
