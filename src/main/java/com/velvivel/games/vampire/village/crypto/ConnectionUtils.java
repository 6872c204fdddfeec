/*
 * Two static network checks: whether the active network is connected, and whether a tunnel or
 * point-to-point interface, of the kind VPNs use, is up.
 */
package com.velvivel.games.vampire.village.crypto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;

public class ConnectionUtils {

	/** True when the active network is connected. */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and a missing active network both count as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** True when a tunnel (tun) or point-to-point (ppp) interface is up. */
	public static boolean isVpnActive() {
		try {
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				String name = networkInterface.getName();
				if (networkInterface.isUp() && (name.startsWith("tun") || name.startsWith("ppp"))) {
					return true;
				}
			}
		} catch (Exception e) {
			// Any failure while listing the interfaces is printed and answered with false.
			e.printStackTrace();
		}
		return false;
	}
}
