package com.fenriro.app.decoding;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.SMSParsedResult;
import com.fenriro.app.activity.home.capture.CaptureActivity;

/**
 * A text message: a line break, then number, subject and body, each followed by its marker and a
 * line break.
 */
public final class SMSResultHandler extends ResultHandler {

	public SMSResultHandler(CaptureActivity activity, ParsedResult result) {
		super(activity, result);
	}

	@Override
	public CharSequence getDisplayContents() {
		SMSParsedResult r = (SMSParsedResult) getResult();
		return "\n" + lines(r.getNumbers()) + "sms_number\n" + lines(r.getSubject()) + "sms_subject\n" + lines(r.getBody()) + "sms_body\n";
	}
}
