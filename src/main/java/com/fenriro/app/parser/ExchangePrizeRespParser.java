/*
 * Maps a prize exchange response to an ExchangePrizeRespVO holding its stateVO and the
 * userPrizeVOList array, read with org.json and bound with fastjson.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.UserPrizeVO;
import com.fenriro.app.vo.response.ExchangePrizeRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangePrizeRespParser extends BaseParser<ExchangePrizeRespVO>{

	@Override
	public ExchangePrizeRespVO parseJSON(String paramString)
			throws JSONException {
		
		ExchangePrizeRespVO exchangePrizeRespVO = new ExchangePrizeRespVO();
		try {
			JSONObject jsonobject = new JSONObject(paramString);
			
			String stateVOstring = jsonobject.getString("stateVO");
			String userPrizeVOString = jsonobject.getString("userPrizeVOList");
		    StateVO stateVO = JSON.parseObject(stateVOstring, StateVO.class);
		    
		    List<UserPrizeVO> userPrizeVOList = JSON.parseArray(userPrizeVOString, UserPrizeVO.class);
		    // Both setters come after both parses, so a failure in either leaves the returned VO
		    // with neither field set; the exception is only printed.
		    exchangePrizeRespVO.setStateVO(stateVO);
		    exchangePrizeRespVO.setUserPrizeVOList(userPrizeVOList);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return exchangePrizeRespVO;
	}

}
