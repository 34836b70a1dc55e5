/*
 * Parses a recommended-apps response. org.json reads stateVO, recommendAppVOList and pageVO as
 * text, and fastjson maps them to a StateVO, a list of RecommendAppVO and a PageVO on one
 * RecommendAppRespVO.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.RecommendAppVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.RecommendAppRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendAppRespParser extends BaseParser<RecommendAppRespVO> {

	@Override
	public RecommendAppRespVO parseJSON(String responseJSON)
			throws JSONException {
		
		RecommendAppRespVO recommendAppRespVO = new RecommendAppRespVO();
		
		try {
			JSONObject jsonObject = new JSONObject(responseJSON);
			
			String stateVOJson = jsonObject.getString("stateVO");
			String recommendAppVOListJson = jsonObject.getString("recommendAppVOList");
			String pageVOJson = jsonObject.getString("pageVO");
			
			StateVO stateVO = JSON.parseObject(stateVOJson, StateVO.class);
			List<RecommendAppVO> recommendAppVOList =  JSON.parseArray(recommendAppVOListJson, RecommendAppVO.class);
			PageVO pageVO = JSON.parseObject(pageVOJson, PageVO.class);
			
			recommendAppRespVO.setStateVO(stateVO);
			recommendAppRespVO.setRecommendAppVOList(recommendAppVOList);
			recommendAppRespVO.setPageVO(pageVO);
		} catch (Exception e) {
			// All three keys must exist; if one is missing or mapping fails, the trace is printed
			// and the object is returned before any setter has run.
			e.printStackTrace();
		}
		
		return recommendAppRespVO;
	}

}
