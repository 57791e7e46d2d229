/*
 * Answers connectivity questions for a given Context by reading the currently active network from
 * the system ConnectivityManager. Each check looks up the state again on every call, and neither
 * keeps any state.
 */
package com.bd.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetInfo {

	public static boolean isOnline(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null result means no active network, which is reported as offline.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null) {
			// True while still connecting as well, so a link that is not yet usable still counts
			// as online.
			return netInfo.isConnectedOrConnecting();
		}
		return false;
	}

	public static boolean isWIFI(Context con) {
		boolean conReturn = false;
		boolean wifiReturn = false;
		ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// Requires a live or pending connection, so an active but disconnected Wi-Fi network
		// returns false.
		conReturn = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

		// Checking for WIFI Connection
		wifiReturn = activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;

		if (conReturn && wifiReturn) {
			return true;
		} else {
			return false;
		}

	}

}
