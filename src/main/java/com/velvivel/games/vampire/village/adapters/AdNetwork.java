/*
 * Enumerates ad network constants, ADMOB through APPLOVIN, plus a DUMMY entry.
 */
package com.velvivel.games.vampire.village.adapters;

public enum AdNetwork {
	ADMOB("ADMOB"), FACEBOOK("FACEBOOK"), STARTAPP("STARTAPP"), APPNEXT(
			"APPNEXT"), APPLOVIN("APPLOVIN"), DUMMY("DUMMY");

	private AdNetwork(String n) {
	}

}
