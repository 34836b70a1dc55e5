package com.fenriro.app.decoding.wifi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import com.google.zxing.client.result.WifiParsedResult;

/**
 * Joins the network a scanned Wi-Fi code describes: switches Wi-Fi on, replaces any saved network
 * of that name and connects to it.
 */
public final class WifiConfigManager extends AsyncTask<WifiParsedResult, Object, Object> {

	private final WifiManager wifiManager;

	public WifiConfigManager(WifiManager wifiManager) {
		this.wifiManager = wifiManager;
	}

	@Override
	protected Object doInBackground(WifiParsedResult... args) {
		WifiParsedResult theWifiResult = args[0];
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
			// Wait up to 10 s for Wi-Fi to come on.
			for (int i = 0; i < 10 && !wifiManager.isWifiEnabled(); i++) {
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					return null;
				}
			}
		}
		String password = theWifiResult.getPassword();
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = quoted(theWifiResult.getSsid());
		switch (NetworkType.forIntentValue(theWifiResult.getNetworkEncryption())) {
		case WEP:
			// A hex key goes as is, a text key in quotes.
			config.wepKeys[0] = password.matches("[0-9A-Fa-f]{10}|[0-9A-Fa-f]{26}|[0-9A-Fa-f]{58}") ? password : quoted(password);
			config.wepTxKeyIndex = 0;
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			break;
		case WPA:
			config.preSharedKey = quoted(password);
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			break;
		default:
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		}
		if (wifiManager.getConfiguredNetworks() != null) {
			for (WifiConfiguration existing : wifiManager.getConfiguredNetworks()) {
				if (config.SSID.equals(existing.SSID)) {
					wifiManager.removeNetwork(existing.networkId);
				}
			}
		}
		int networkId = wifiManager.addNetwork(config);
		if (networkId >= 0 && wifiManager.enableNetwork(networkId, true)) {
			wifiManager.saveConfiguration();
		}
		return null;
	}

	private static String quoted(String s) {
		return '"' + s + '"';
	}
}
