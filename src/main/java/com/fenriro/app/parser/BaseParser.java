/*
 * Base for the response parsers: each subclass maps a response string to its own VO type, and
 * checkResponse pulls out a plain response member.
 */
package com.fenriro.app.parser;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseParser<T> {
	  public abstract T parseJSON(String paramString)throws JSONException;

	  /**
	   * 接口请求成功校验
	   * @param paramString 响应字符串
	   * @return response值，为空或为"error"时返回null
	   * @throws JSONException
	   */
	  public String checkResponse(String paramString)throws JSONException{
		    String str = null;
		    
		    if (paramString == null)
		      return null;
		    
		    JSONObject localJSONObject = new JSONObject(paramString);
		    
		    // {"response":"ok"} yields ok and {"response":"error"} yields null; a missing response
		    // key throws JSONException from getString.
		    if ((localJSONObject.getString("response") != null) && (!(localJSONObject.getString("response").equals("error")))){
		      str = localJSONObject.getString("response");
		      
		    }
		    return str;
	  }
}
