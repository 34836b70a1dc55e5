package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.OtherCodeValidateRespVO;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherCodeValidateRespParser extends BaseParser<OtherCodeValidateRespVO>{

	@Override
	public OtherCodeValidateRespVO parseJSON(String responseJSON)
			throws JSONException {
		
		OtherCodeValidateRespVO respVO = new OtherCodeValidateRespVO();
		
		// Any failure, including a missing productDesc, is dropped without a trace, and an object
		// with nothing set is returned.
		try {
			JSONObject jsonObject = new JSONObject(responseJSON);
			
			String stateVOJSON = jsonObject.getString("stateVO");
			String productDescJSON = jsonObject.getString("productDesc");
			
			StateVO stateVO = JSON.parseObject(stateVOJSON, StateVO.class);
			
			respVO.setStateVO(stateVO);
			respVO.setProductDesc(productDescJSON);
		} catch (Exception ex) {
			
		}
		
		return respVO;
	}

}
