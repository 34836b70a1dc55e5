/*
 * Reads the stateVO member of an error correction response into an ErrorCorrectRespVO.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.ErrorCorrectRespVO;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorCorrectRespParser extends BaseParser<ErrorCorrectRespVO>{

	@Override
	public ErrorCorrectRespVO parseJSON(String paramString)
			throws JSONException {
		
		ErrorCorrectRespVO errorCorrectRespVO = new ErrorCorrectRespVO();
		
		try {
			JSONObject jsonobject = new JSONObject(paramString);
			String stateVOstring = jsonobject.getString("stateVO");
		    StateVO stateVO = JSON.parseObject(stateVOstring, StateVO.class);
		    errorCorrectRespVO.setStateVO(stateVO);
			
		} catch (Exception e) {
			
		}
		
		// Any failure is dropped without logging or rethrowing, so the caller gets the VO with
		// stateVO unset.
		return errorCorrectRespVO;
	}

}
