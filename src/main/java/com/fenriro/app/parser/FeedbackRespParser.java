/*
 * Reads the stateVO member of a feedback response into a FeedbackRespVO.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.FeedbackRespVO;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackRespParser extends BaseParser<FeedbackRespVO>{


	public FeedbackRespVO parseJSON(String paramString) throws JSONException {
		
		FeedbackRespVO feedbackRespVO = new FeedbackRespVO();
		
		try {
			
			JSONObject jsonobject = new JSONObject(paramString);
			
			String stateVOstring = jsonobject.getString("stateVO");
		    StateVO stateVO = JSON.parseObject(stateVOstring, StateVO.class);
		    feedbackRespVO.setStateVO(stateVO);
			
		} catch (Exception e) {
			
		}
		
		// Failures are swallowed without logging, so bad input yields the VO with stateVO unset
		// rather than an exception.
		return feedbackRespVO;
	}

}
