/*
 * Keeps only the parsed result through ResultHandler, so the display is its default: the parsed
 * display string with carriage returns stripped out.
 */
package com.fenriro.app.decoding;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.fenriro.app.activity.home.capture.CaptureActivity;

public final class ProductResultHandler extends ResultHandler {

	public ProductResultHandler(CaptureActivity activity, ParsedResult result, Result rawResult) {
		super(activity, result);
	}
}
