package com.velvivel.games.vampire.village.adapters;

import android.app.Activity;
import android.view.View;

import com.velvivel.games.vampire.village.listeners.AdEventListener2;
import com.velvivel.games.vampire.village.pojos.Publicidad;

public abstract class AdNetworkAdapter {
	
	public AdEventListener2 interstitialListener = null;
	public AdEventListener2 bannerListener = null;
	protected boolean loaded = false;

	public abstract void loadBanner(Activity act, Publicidad publicidad);

	public abstract void loadInterstitial(Activity act, Publicidad publicidad);
	
	public abstract View getView(Publicidad publicidad);

	public abstract void show(Publicidad publicidad);
	
	
	
}
