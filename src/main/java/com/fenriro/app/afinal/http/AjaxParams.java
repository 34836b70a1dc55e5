/*
 * Collects form fields and writes them as a URL-encoded body for FinalHttp.post.
 */
package com.fenriro.app.afinal.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {

	/**
	 * Keeps insertion order. Putting a key again replaces its value but keeps its place.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		// A null key or value is dropped rather than sent.
		if (key != null && value != null) {
			params.put(key, value);
		}
	}

	// The form-encoded (UTF-8) body.
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return sb.toString();
	}
}
