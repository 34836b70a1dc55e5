/*
 * Reads a bare state object, an integer code and a string msg, into a StateVO.
 */
package com.fenriro.app.parser;

import com.fenriro.app.vo.base.StateVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用状态码VO解析器
 * 
 */
public class StateParser extends BaseParser<StateVO> {

	@Override
	public StateVO parseJSON(String responseJSON) throws JSONException {

		StateVO stateVO = null;
		try {
			stateVO = new StateVO();
			JSONObject jsonObject = new JSONObject(responseJSON);

			int code = jsonObject.getInt("code");
			String msg = jsonObject.getString("msg");

			stateVO.setCode(code);
			stateVO.setMsg(msg);
		} catch (JSONException e) {
			// Only JSONException is caught, and a StateVO is still returned, with neither field
			// set because both setters follow the reads.
			e.printStackTrace();
		}

		return stateVO;
	}

}
