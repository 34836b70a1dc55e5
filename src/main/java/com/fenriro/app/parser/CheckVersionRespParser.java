package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.UpdateVO;
import com.fenriro.app.vo.response.CheckVersionRespVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class desc: 版本更新
 */
public class CheckVersionRespParser extends BaseParser<CheckVersionRespVO>{

	@Override
	public CheckVersionRespVO parseJSON(String paramString)
			throws JSONException {
		
		CheckVersionRespVO checkVersionRespVO = new CheckVersionRespVO();
		// Failures are rethrown as a JSONException; a missing stateVO or updateVO key sets neither
		// field, since the setters run only after both parses.
		try {
			JSONObject jsonobject = new JSONObject(paramString);
			
			String stateVOstring = jsonobject.getString("stateVO");
			String updateVOstring = jsonobject.getString("updateVO");
		    StateVO stateVO = JSON.parseObject(stateVOstring, StateVO.class);
		    UpdateVO updateVO = JSON.parseObject(updateVOstring, UpdateVO.class);
			checkVersionRespVO.setStateVO(stateVO);
			checkVersionRespVO.setUpdateVO(updateVO);
			
		} catch (Exception e) {
			throw new JSONException(e.toString());
		}
		
		return checkVersionRespVO;
	}

}
