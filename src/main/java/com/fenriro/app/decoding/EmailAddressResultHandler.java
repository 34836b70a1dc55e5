package com.fenriro.app.decoding;

import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.fenriro.app.activity.home.capture.CaptureActivity;

/**
 * An e-mail: address, subject and body, each followed by its marker and a line break.
 */
public final class EmailAddressResultHandler extends ResultHandler {

	public EmailAddressResultHandler(CaptureActivity activity, ParsedResult result) {
		super(activity, result);
	}

	@Override
	public CharSequence getDisplayContents() {
		EmailAddressParsedResult r = (EmailAddressParsedResult) getResult();
		return lines(r.getEmailAddress()) + "email_address_address\n" + lines(r.getSubject()) + "email_address_subject\n" + lines(r.getBody())
				+ "email_address_body\n";
	}
}
