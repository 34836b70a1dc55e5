/*
 * Passes the parsed result on to ResultHandler, whose default text, the display string minus
 * carriage returns, is shown.
 */
package com.fenriro.app.decoding;

import com.google.zxing.client.result.ParsedResult;
import com.fenriro.app.activity.home.capture.CaptureActivity;

public final class TelResultHandler extends ResultHandler {

	public TelResultHandler(CaptureActivity activity, ParsedResult result) {
		super(activity, result);
	}
}
