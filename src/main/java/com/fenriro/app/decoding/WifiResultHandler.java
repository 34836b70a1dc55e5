package com.fenriro.app.decoding;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.fenriro.app.activity.home.capture.CaptureActivity;

/**
 * A Wi-Fi network: a line break, then encryption, name and password, each followed by its marker
 * and a line break.
 */
public final class WifiResultHandler extends ResultHandler {

	public WifiResultHandler(CaptureActivity activity, ParsedResult result) {
		super(activity, result);
	}

	@Override
	public CharSequence getDisplayContents() {
		WifiParsedResult r = (WifiParsedResult) getResult();
		return "\n" + lines(r.getNetworkEncryption()) + "wifi_networkEncryption\n" + lines(r.getSsid()) + "wifi_ssid\n" + lines(r.getPassword())
				+ "wifi_password\n";
	}
}
