package com.fenriro.app.decoding;

import com.google.zxing.client.result.ParsedResult;
import com.fenriro.app.activity.home.capture.CaptureActivity;

/**
 * A decoded code, parsed by kind. getDisplayContents is what the result screen of that kind shows
 * (and parses).
 */
public abstract class ResultHandler {

	private final ParsedResult result;

	ResultHandler(CaptureActivity activity, ParsedResult result) {
		this.result = result;
	}

	public ParsedResult getResult() {
		return result;
	}

	public CharSequence getDisplayContents() {
		return result.getDisplayResult().replace("\r", "");
	}

	// The values of a list, one a line; "" for none.
	static String lines(String... values) {
		StringBuilder result = new StringBuilder();
		if (values != null) {
			for (String value : values) {
				if (value != null) {
					result.append(result.length() > 0 ? "\n" : "").append(value);
				}
			}
		}
		return result.toString();
	}
}
