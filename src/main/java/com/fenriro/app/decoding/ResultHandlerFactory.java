/*
 * Picks the handler for a scanned code. ResultParser turns the raw ZXing Result into a typed
 * ParsedResult, and that type selects which handler class is built around the capture activity.
 */
package com.fenriro.app.decoding;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.fenriro.app.activity.home.capture.CaptureActivity;

/**
 * <p>
 * Manufactures {@link ResultHandler}s based upon the type of barcode being
 * scanned.
 * </p>
 */
public final class ResultHandlerFactory {

	/**
	 * The private constructor stops instances from being made; only the static factory method is
	 * meant to be called.
	 */
	private ResultHandlerFactory() {
	}

	public static ResultHandler makeResultHandler(CaptureActivity activity,
			Result rawResult) {
		ParsedResult result = parseResult(rawResult);
		ResultHandler resultHandler;
		// Any type without a case here falls through to TextResultHandler, so a new type is shown
		// as plain text until a case is added.
		switch (result.getType()) {
		case ADDRESSBOOK:
			resultHandler = new AddressBookResultHandler(activity, result);
			break;
		case EMAIL_ADDRESS:
			resultHandler = new EmailAddressResultHandler(activity, result);
			break;
		case PRODUCT:
			// The product, ISBN and text handlers also receive rawResult, which keeps the original
			// decoded data beside its parsed form.
			resultHandler = new ProductResultHandler(activity, result, rawResult);
			break;
		case URI:
			resultHandler = new URIResultHandler(activity, result);
			break;
		case WIFI:
			resultHandler = new WifiResultHandler(activity, result);
			break;
		case GEO:
			resultHandler = new GeoResultHandler(activity, result);
			break;
		case TEL:
			resultHandler = new TelResultHandler(activity, result);
			break;
		case SMS:
			resultHandler = new SMSResultHandler(activity, result);
			break;
		case CALENDAR:
			resultHandler = new CalendarResultHandler(activity, result);
			break;
		case ISBN:
			resultHandler = new ISBNResultHandler(activity, result, rawResult);
			break;
		default:
			resultHandler = new TextResultHandler(activity, result, rawResult);
		}
		return resultHandler;
	}

	private static ParsedResult parseResult(Result rawResult) {
		return ResultParser.parseResult(rawResult);
	}

}
