/*
 * Builds a MallExchangedRecordRespVO from a response string. org.json reads stateVO, pageVO and
 * exchangedOrderVOs as text, and fastjson maps them to a StateVO, a PageVO and a list of
 * UserExchangedOrderVO.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.UserExchangedOrderVO;
import com.fenriro.app.vo.response.MallExchangedRecordRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MallExchangeRecordRespParser extends BaseParser<MallExchangedRecordRespVO>{

	@Override
	public MallExchangedRecordRespVO parseJSON(String responseJSON)
			throws JSONException {

		MallExchangedRecordRespVO respVO = new MallExchangedRecordRespVO();
		
		try {
			JSONObject jsonObject = new JSONObject(responseJSON);
			
			String stateVOJson = jsonObject.getString("stateVO");
			String pageVOJson = jsonObject.getString("pageVO");
			String userExchangedOrderVOJSON = jsonObject.getString("exchangedOrderVOs");
			
			StateVO stateVO = JSON.parseObject(stateVOJson, StateVO.class);
			PageVO pageVO = JSON.parseObject(pageVOJson, PageVO.class);
			List<UserExchangedOrderVO> userExchangedOrderVOs =  JSON.parseArray(userExchangedOrderVOJSON, UserExchangedOrderVO.class);
			
			respVO.setStateVO(stateVO);
			respVO.setPageVO(pageVO);
			respVO.setExchangedOrderVOs(userExchangedOrderVOs);
		} catch (Exception e) {
			// If any of the three keys is missing or a value cannot be mapped, the trace is
			// printed and respVO comes back with none of its setters called.
			e.printStackTrace();
		}
		return respVO;
	}

	
	
}
