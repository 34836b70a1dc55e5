/*
 * Maps the integral init response to an IntegralInitRespVO from its stateVO and integralInitBaseVO
 * members, read with org.json and bound with fastjson.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.IntegralInitBaseVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.IntegralInitRespVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class desc: 积分初始化返回值
 */
public class IntegralInitRespParser extends BaseParser<IntegralInitRespVO>{

	@Override
	public IntegralInitRespVO parseJSON(String paramString)
			throws JSONException {
		IntegralInitRespVO integralInitRespVO = new IntegralInitRespVO();
		
		try {
			JSONObject jsonobject = new JSONObject(paramString);
			
			String stateVOstring = jsonobject.getString("stateVO");
			String integralInitBaseVOstring = jsonobject.getString("integralInitBaseVO");
			
			StateVO stateVO = JSON.parseObject(stateVOstring, StateVO.class);
			IntegralInitBaseVO integralInitBaseVO = JSON.parseObject(integralInitBaseVOstring, IntegralInitBaseVO.class);

			// Both fields are set only once both parses have succeeded; on any failure the
			// exception is printed and the VO comes back with neither set.
			integralInitRespVO.setStateVO(stateVO);
			integralInitRespVO.setIntegralInitBaseVO(integralInitBaseVO);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return integralInitRespVO;
	}

}
