/*
 * Calendar results get only the behaviour inherited from ResultHandler, and nothing is added here.
 */
package com.fenriro.app.decoding;

import com.google.zxing.client.result.ParsedResult;
import com.fenriro.app.activity.home.capture.CaptureActivity;

public final class CalendarResultHandler extends ResultHandler {

	public CalendarResultHandler(CaptureActivity activity, ParsedResult result) {
		super(activity, result);
	}
}
