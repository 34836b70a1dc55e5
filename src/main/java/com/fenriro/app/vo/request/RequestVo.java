/*
 * Bundles a request URL, its string parameters and the parser for the reply; the public fields
 * start null, and toString prints any null field as null.
 */
package com.fenriro.app.vo.request;

import com.fenriro.app.parser.BaseParser;

import java.util.HashMap;

public class RequestVo {
	
	public String requestUrl;

	public HashMap<String, String> requestDataMap;

	public BaseParser<?> jsonParser;

	@Override
	public String toString() {
		return "RequestVo{requestUrl='" + requestUrl + "', requestDataMap=" + requestDataMap + ", jsonParser=" + jsonParser + "}";
	}
}
