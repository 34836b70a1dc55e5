/*
 * Parses a product search response. org.json reads stateVO, baseProductVOList and pageVO as text,
 * and fastjson maps them to a StateVO, a list of BaseProductVO and a PageVO on one
 * SearchProductRespVO.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.BaseProductVO;
import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.SearchProductRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchProductRespParser extends BaseParser<SearchProductRespVO> {

	@Override
	public SearchProductRespVO parseJSON(String responseJSON)
			throws JSONException {
		
		SearchProductRespVO searchProductRespVO = new SearchProductRespVO();
		
		try {
			JSONObject jsonObject = new JSONObject(responseJSON);
			
			String stateVOJson = jsonObject.getString("stateVO");
			String baseProductVOListJson = jsonObject.getString("baseProductVOList");
			String pageVOJson = jsonObject.getString("pageVO");
			
			StateVO stateVO = JSON.parseObject(stateVOJson, StateVO.class);
			List<BaseProductVO> baseProductVOList =  JSON.parseArray(baseProductVOListJson, BaseProductVO.class);
			PageVO pageVO = JSON.parseObject(pageVOJson, PageVO.class);
			
			searchProductRespVO.setStateVO(stateVO);
			searchProductRespVO.setBaseProductVOList(baseProductVOList);
			searchProductRespVO.setPageVO(pageVO);
		} catch (Exception e) {
			// All three keys must exist; if one is missing or mapping fails, the trace is printed
			// and the object is returned before any setter has run.
			e.printStackTrace();
		}
		
		return searchProductRespVO;
	}

}
