/*
 * Gives ResultHandler just the parsed result, so what is shown is its default: the parsed display
 * string with no carriage returns.
 */
package com.fenriro.app.decoding;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.fenriro.app.activity.home.capture.CaptureActivity;

public final class TextResultHandler extends ResultHandler {

	public TextResultHandler(CaptureActivity activity, ParsedResult result, Result rawResult) {
		super(activity, result);
	}
}
