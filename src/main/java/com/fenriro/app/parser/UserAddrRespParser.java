/*
 * Parses a receiver-address response into a UserAddrRespVO, storing the receiver name, phone,
 * address and zip code as strings and mapping stateVO with fastjson.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.UserAddrRespVO;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAddrRespParser extends BaseParser<UserAddrRespVO> {

	@Override
	public UserAddrRespVO parseJSON(String responseJSON)
			throws JSONException {
		
		UserAddrRespVO userAddrRespVO = new UserAddrRespVO();
		
		try {
			JSONObject jsonObject = new JSONObject(responseJSON);
			
			String receiverNameJson = jsonObject.getString("receiverName");
			String receivePhoneJson = jsonObject.getString("receivePhone");
			String receiveAddrJson = jsonObject.getString("receiveAddr");
			String zipCodeJson = jsonObject.getString("zipCode");
			String stateVOJson = jsonObject.getString("stateVO");
			
			StateVO stateVO = JSON.parseObject(stateVOJson, StateVO.class);
			
			userAddrRespVO.setReceiverName(receiverNameJson);
			userAddrRespVO.setReceivePhone(receivePhoneJson);
			userAddrRespVO.setReceiveAddr(receiveAddrJson);
			userAddrRespVO.setZipCode(zipCodeJson);
			userAddrRespVO.setStateVO(stateVO);
		} catch (Exception ex) {
			
		}
		
		// Exceptions are discarded without a trace, so a missing key or an unmappable stateVO
		// yields a returned object on which no setter was called.
		return userAddrRespVO;
	}

}
