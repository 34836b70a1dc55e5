/*
 * Maps a paged goods response to a GoodsRespVO: org.json reads stateVO, goodsList and pageVO as
 * text and fastjson binds each to its type.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.GoodsVO;
import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.GoodsRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsRespParser extends BaseParser<GoodsRespVO>{

	@Override
	public GoodsRespVO parseJSON(String paramString)
			throws JSONException {
		
		GoodsRespVO goodsRespVO = new GoodsRespVO();
		
		try {
			
			JSONObject jsonobject = new JSONObject(paramString);
			
			String stateVOString = jsonobject.getString("stateVO");
			String goodsListString = jsonobject.getString("goodsList");
			String pageVOString = jsonobject.getString("pageVO");
			StateVO stateVO = JSON.parseObject(stateVOString, StateVO.class);
			List<GoodsVO> goodsList = JSON.parseArray(goodsListString, GoodsVO.class);
			PageVO pageVO = JSON.parseObject(pageVOString, PageVO.class);
			// The setters run only after every read and parse, so a failure leaves all three
			// fields unset; the exception is printed, not thrown.
			goodsRespVO.setStateVO(stateVO);
			goodsRespVO.setGoodsList(goodsList);
			goodsRespVO.setPageVO(pageVO);
			
			
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		
		
		return goodsRespVO;
	}

}
