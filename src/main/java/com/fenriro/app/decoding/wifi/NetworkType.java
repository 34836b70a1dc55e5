/*
 * Maps the network-type string read from a Wi-Fi code to one of three constants; both null and
 * "nopass" give NO_PASSWORD.
 */
package com.fenriro.app.decoding.wifi;

enum NetworkType {
	WEP, WPA, NO_PASSWORD;
	/**
	 * Matching is case-sensitive, so "wpa" or "NOPASS" reach the else branch and throw
	 * IllegalArgumentException.
	 */
	static NetworkType forIntentValue(String networkTypeString) {
		NetworkType networkType;
		if (networkTypeString == null) {
			networkType = NetworkType.NO_PASSWORD;
		} else if ("WPA".equals(networkTypeString)) {
			networkType = NetworkType.WPA;
		} else if ("WEP".equals(networkTypeString)) {
			networkType = NetworkType.WEP;
		} else if ("nopass".equals(networkTypeString)) {
			networkType = NetworkType.NO_PASSWORD;
		} else {
			throw new IllegalArgumentException(networkTypeString);
		}
		return networkType;
	}
}
