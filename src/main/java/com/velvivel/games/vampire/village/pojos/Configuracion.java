/*
 * Config parsed by Gson, with no setters and no constructor logic; BaseActivity reads only the ads
 * and the ad lists.
 */
package com.velvivel.games.vampire.village.pojos;

import java.util.List;

/** The config served at house_ads: the ads, the ad lists of each screen and the subscription. */
public class Configuracion {

	private List<Publicidad> ads;
	private int[][] adLists;
	private boolean subscriptionEnabled;
	private boolean trialVisible;
	private String subscribeButtonText;
	private String appOpenAdId;

	public List<Publicidad> getAds() {
		return ads;
	}

	/**
	 * Each row is one screen's list of ad ids, chosen by position in BaseActivity. The array
	 * itself is returned, not a copy.
	 */
	public int[][] getAdLists() {
		return adLists;
	}

	public boolean isSubscriptionEnabled() {
		return subscriptionEnabled;
	}

	public boolean isTrialVisible() {
		return trialVisible;
	}

	public String getSubscribeButtonText() {
		return subscribeButtonText;
	}

	public String getAppOpenAdId() {
		return appOpenAdId;
	}
}
