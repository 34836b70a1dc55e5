package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.PrizeReceiveRespVO;

import org.json.JSONException;
import org.json.JSONObject;

public class PrizeReceiveRespParser extends BaseParser<PrizeReceiveRespVO>{

	@Override
	public PrizeReceiveRespVO parseJSON(String responseJSON)
			throws JSONException {

		PrizeReceiveRespVO respVO = new PrizeReceiveRespVO();
		
		try {
			JSONObject jsonObject = new JSONObject(responseJSON);
			
			String stateVOJson = jsonObject.getString("stateVO");
			String isGetJson = jsonObject.getString("isGet");
			// getLong fails if factoryId is absent or cannot be read as a number. In that case
			// a JSONException reaches the caller and no field is set.
			Long factoryIdJson = jsonObject.getLong("factoryId");
			String factoryExchangeHistoryUrl = jsonObject.getString("factoryExchangeHistoryUrl");
			
			StateVO stateVO = JSON.parseObject(stateVOJson, StateVO.class);
			
			respVO.setStateVO(stateVO);
			respVO.setIsGet(isGetJson);
			respVO.setFactoryId(factoryIdJson);
			respVO.setFactoryExchangeHistoryUrl(factoryExchangeHistoryUrl);
		} catch (Exception ex) {
			throw new JSONException(ex.toString());
		}
		
		return respVO;
	}

}
