/*
 * Reads the stateVO member of a history clear response into a HistoryClearRespVO.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.HistoryClearRespVO;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryClearRespParser extends BaseParser<HistoryClearRespVO>{

	@Override
	public HistoryClearRespVO parseJSON(String paramString)
			throws JSONException {
		HistoryClearRespVO historyClearRespVO = new HistoryClearRespVO();
		
		// Failures are reported to the caller; bad input or a missing stateVO key throws
		// a JSONException.
		try {
		    JSONObject jsonObject = new JSONObject(paramString);
		    String stateVOstring = jsonObject.getString("stateVO");
		    
		    StateVO stateVO = JSON.parseObject(stateVOstring, StateVO.class);
		    
		    historyClearRespVO.setStateVO(stateVO);

		}catch(Exception e){
			// String.valueOf turns a null message into the text null, so the rethrown
			// JSONException always has a message; the original exception is not kept as its cause.
			throw new JSONException(String.valueOf(e.getMessage()));
		}
		
		return historyClearRespVO;
	}

}
