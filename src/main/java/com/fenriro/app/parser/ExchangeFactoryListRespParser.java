/*
 * Turns a response string into an ExchangeFactoryListRespVO: org.json pulls the stateVO and
 * exchangeFactoryVOs members out as text, and fastjson maps them to a StateVO and a list of
 * ExchangeFactoryVO.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.ExchangeFactoryVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.ExchangeFactoryListRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeFactoryListRespParser extends BaseParser<ExchangeFactoryListRespVO>{

	@Override
	public ExchangeFactoryListRespVO parseJSON(String responseJSON)
			throws JSONException {

		ExchangeFactoryListRespVO respVO = new ExchangeFactoryListRespVO();
		
		try {
			JSONObject jsonObject = new JSONObject(responseJSON);
			
			String stateVOJSON = jsonObject.getString("stateVO");
			String exchangeFactoryVOsJSON = jsonObject.getString("exchangeFactoryVOs");
			
			StateVO stateVO = JSON.parseObject(stateVOJSON, StateVO.class);
			List<ExchangeFactoryVO> exchangeFactoryVOs =  JSON.parseArray(exchangeFactoryVOsJSON, ExchangeFactoryVO.class);
			
			respVO.setStateVO(stateVO);
			respVO.setExchangeFactoryVOs(exchangeFactoryVOs);
			
		} catch (Exception e) {
			// A failure, such as a missing key, is only printed; the setters come after all
			// parsing, so respVO is returned with none of them called.
			e.printStackTrace();
		}
		return respVO;
	}

	
	
}
