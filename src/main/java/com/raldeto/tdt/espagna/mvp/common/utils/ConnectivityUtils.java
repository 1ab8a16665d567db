/*
 * Answers two questions about the device's network: whether it is connected at all, and whether it
 * is connected fast. Both public checks read the active NetworkInfo through getNetworkInfo and
 * treat a null result as offline. The fast check then classifies the network by its type and, for
 * mobile networks, by its subtype.
 */
package com.raldeto.tdt.espagna.mvp.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class ConnectivityUtils {

	/**
	 * Null when there is no active network.
	 */
	private static NetworkInfo getNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Each call asks the system again and nothing is cached, so the answer reflects the
		// network at the moment of the call.
		return cm.getActiveNetworkInfo();
	}

	public static boolean isConnected(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		// A network that is present but not connected counts as offline here, the same as having
		// no network.
		return info != null && info.isConnected();
	}

	/**
	 * Connected over Wi-Fi, Ethernet or a mobile network of 3G or better.
	 */
	public static boolean isConnectedFast(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		return info != null && info.isConnected() && isConnectionFast(info.getType(), info.getSubtype());
	}

	/**
	 * Decides by type first: Wi-Fi and Ethernet are fast whatever their subtype, any other
	 * non-mobile type is slow, and only mobile networks reach the subtype switch.
	 */
	private static boolean isConnectionFast(int type, int subType) {
		if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
			return true;
		}
		if (type != ConnectivityManager.TYPE_MOBILE) {
			return false;
		}
		// A mobile network reported with subtype NETWORK_TYPE_UNKNOWN (0) falls through to default
		// and counts as slow.
		switch (subType) {
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
			case TelephonyManager.NETWORK_TYPE_LTE:
			case TelephonyManager.NETWORK_TYPE_IWLAN:
			case TelephonyManager.NETWORK_TYPE_NR:
				return true;
			default:
				// GPRS, EDGE, CDMA, 1xRTT, IDEN, GSM and unknown
				return false;
		}
	}
}
