/*
 * Reads a member goods response by having org.json extract seven top-level members. fastjson maps
 * pageVO, stateVO and the two lists to their VO types, while phone, totalValue and orderUrl are
 * stored as plain strings. All seven keys are required, since getString fails when one is absent,
 * and failures are printed rather than thrown.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.CommodityCategoryVO;
import com.fenriro.app.vo.base.CommodityVO;
import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.MemberCommondityInfoRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员物品信息响应解析器
 * 
 */
public class MemberCommondityRespParser extends
		BaseParser<MemberCommondityInfoRespVO> {

	@Override
	public MemberCommondityInfoRespVO parseJSON(String responseJSON)
			throws JSONException {

		MemberCommondityInfoRespVO respVO = new MemberCommondityInfoRespVO();

		try {
			JSONObject jsonObject = new JSONObject(responseJSON);

			String pageVOJSON = jsonObject.getString("pageVO");
			String stateVOJSON = jsonObject.getString("stateVO");
			String commodityVOsJSON = jsonObject.getString("commodityVOs");
			String commodityCategoryVOsJSON = jsonObject
					.getString("commodityCategoryVOs");
			String phoneJSON = jsonObject.getString("phone");
			// totalValue is read with getString, so a numeric value is kept in its text form; for
			// example 12.5 becomes "12.5".
			String totalValueJSON = jsonObject.getString("totalValue");
			String orderUrlJSON = jsonObject.getString("orderUrl");

			PageVO pageVO = JSON.parseObject(pageVOJSON, PageVO.class);
			StateVO stateVO = JSON.parseObject(stateVOJSON, StateVO.class);
			List<CommodityVO> commodityVOs = JSON.parseArray(commodityVOsJSON,
					CommodityVO.class);
			List<CommodityCategoryVO> commodityCategoryVOs = JSON.parseArray(
					commodityCategoryVOsJSON, CommodityCategoryVO.class);

			respVO.setPageVO(pageVO);
			respVO.setStateVO(stateVO);
			respVO.setCommodityVOs(commodityVOs);
			respVO.setCommodityCategoryVOs(commodityCategoryVOs);
			respVO.setPhone(phoneJSON);
			respVO.setTotalValue(totalValueJSON);
			respVO.setOrderUrl(orderUrlJSON);

		} catch (Exception e) {
			// All setters follow the reads, so on failure the caller gets a respVO on which this
			// method has set nothing.
			e.printStackTrace();
		}

		return respVO;
	}

}
