/*
 * Parses a code-validation response into an OtherCodeValidateRespVO holding the fastjson-mapped
 * stateVO and an optional productDesc string.
 */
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
		
		// Any failure is passed on to the caller as a JSONException; a missing productDesc
		// leaves the description unset.
		try {
			JSONObject jsonObject = new JSONObject(responseJSON);
			
			String stateVOJSON = jsonObject.getString("stateVO");
			String productDescJSON = jsonObject.optString("productDesc", null);
			
			StateVO stateVO = JSON.parseObject(stateVOJSON, StateVO.class);
			
			respVO.setStateVO(stateVO);
			respVO.setProductDesc(productDescJSON);
		} catch (Exception ex) {
			// org.json errors are rethrown unchanged; any other exception, such as one from
			// fastjson, is wrapped in a new JSONException whose message is its string form, with
			// no cause attached.
			if (ex instanceof JSONException) {
				throw (JSONException) ex;
			}
			throw new JSONException(String.valueOf(ex));
		}
		
		return respVO;
	}

}
