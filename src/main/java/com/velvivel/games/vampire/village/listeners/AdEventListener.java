/*
 * Callbacks an ad adapter makes about one Publicidad. BaseActivity implements them: init, load,
 * failure, show, open and close become the ad's state, close also reloads the ad, and the other
 * events are ignored.
 */
package com.velvivel.games.vampire.village.listeners;

import com.velvivel.games.vampire.village.pojos.Publicidad;

/** Whole-ad events, whatever the ad's network and kind. */
public interface AdEventListener {

	public void onAdInit(Publicidad ad);

	public void onAdLoaded(Publicidad ad);

	public void onAdFailed(Publicidad ad);

	public void onAdShowed(Publicidad ad);

	public void onAdOpened(Publicidad ad);

	public void onAdImpression(Publicidad ad);

	public void onAdClicked(Publicidad ad);

	public void onAdRewarded(Publicidad ad);

	public void onAdCompleted(Publicidad ad);

	public void onAdLeftApplication(Publicidad ad);

	public void onAdClosed(Publicidad ad);

	public void onAdExpired(Publicidad ad);
}
