/*
 * Formats a scanned contact as display text, one block per field in a fixed order: names, title,
 * organisation, addresses, phones, emails, URLs and note.
 */
package com.fenriro.app.decoding;

import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.fenriro.app.activity.home.capture.CaptureActivity;

/**
 * A contact card: each value followed by its marker and a line break, as AddressBook parses it.
 */
public final class AddressBookResultHandler extends ResultHandler {

	public AddressBookResultHandler(CaptureActivity activity, ParsedResult result) {
		super(activity, result);
	}

	@Override
	public CharSequence getDisplayContents() {
		AddressBookParsedResult r = (AddressBookParsedResult) getResult();
		// Each field's lines come before its literal marker text and a newline, so the markers
		// always appear in the same order.
		return lines(r.getNames()) + "address_book_name\n" + lines(r.getTitle()) + "address_book_title\n" + lines(r.getOrg()) + "address_book_org\n"
				+ lines(r.getAddresses()) + "address_book_address\n" + lines(r.getPhoneNumbers()) + "address_book_phone\n" + lines(r.getEmails())
				+ "address_book_email\n" + lines(r.getURLs()) + "address_book_url\n" + lines(r.getNote()) + "address_book_note\n";
	}
}
