/*
 * Parses the shared response shape with a stateVO member into a CommonRespVO, plus the optional
 * orderHistoryUrl and factoryId values.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.CommonRespVO;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonRespParser extends BaseParser<CommonRespVO>{

	@Override
	public CommonRespVO parseJSON(String paramString) throws JSONException {
		CommonRespVO commonRespVO = null;
		
		// Only org.json's JSONException is caught, so fastjson binding errors reach the caller;
		// the VO exists before parsing, so a caught failure still returns it, not null.
		try {
			commonRespVO = new CommonRespVO();
			
		   JSONObject JSONobject = new JSONObject(paramString);
		    String stateVOstring = JSONobject.getString("stateVO");
		    StateVO stateVO = JSON.parseObject(stateVOstring, StateVO.class);
		    commonRespVO.setStateVO(stateVO);
		    // only the order answer carries these two
		    commonRespVO.setOrderHistoryUrl(JSONobject.optString("orderHistoryUrl", null));
		    // optLong gives 0 when factoryId is absent or not a number.
		    commonRespVO.setFactoryId(JSONobject.optLong("factoryId"));
		    
		}catch(JSONException e){
			e.printStackTrace();
			
		}
		return commonRespVO;
	}

}
