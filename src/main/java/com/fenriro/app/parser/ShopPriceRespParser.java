/*
 * Parses a shop price response. org.json reads stateVO and productShopVOList as text, and fastjson
 * maps them to a StateVO and a list of ProductShopVO on a ShopPriceRespVO.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.ProductShopVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.ShopPriceRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopPriceRespParser extends BaseParser<ShopPriceRespVO> {

	@Override
	public ShopPriceRespVO parseJSON(String responseJSON)
			throws JSONException {
		
		ShopPriceRespVO shopPriceRespVO = new ShopPriceRespVO();
		
		try {
			JSONObject jsonObject = new JSONObject(responseJSON);
			
			String stateVOJson = jsonObject.getString("stateVO");
			String productShopVOListJson = jsonObject.getString("productShopVOList");
			
			StateVO stateVO = JSON.parseObject(stateVOJson, StateVO.class);
			List<ProductShopVO> productShopVOList =  JSON.parseArray(productShopVOListJson, ProductShopVO.class);
			
			shopPriceRespVO.setStateVO(stateVO);
			shopPriceRespVO.setProductShopVOList(productShopVOList);
		} catch (Exception e) {
			// On a missing key or failed mapping the trace is printed and the object is returned
			// with neither setter called.
			e.printStackTrace();
		}
		
		return shopPriceRespVO;
	}

}
