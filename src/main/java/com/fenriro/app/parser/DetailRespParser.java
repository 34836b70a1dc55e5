/*
 * Maps a detail response to a DetailRespVO, binding stateVO, detailBaseVOList and
 * productBaseInfoVO with fastjson after org.json reads them as text. Exceptions are printed and
 * swallowed.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.DetailBaseVO;
import com.fenriro.app.vo.base.ProductBaseInfoVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.DetailRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailRespParser extends BaseParser<DetailRespVO>{


	public DetailRespVO parseJSON(String paramString) throws JSONException {
		DetailRespVO detailRespVO = new DetailRespVO();
		
		try {
			JSONObject jsonobject = new JSONObject(paramString);
			
			String stateVOstring = jsonobject.getString("stateVO");
			String detailBaseVOList = jsonobject.getString("detailBaseVOList");
			
			StateVO stateVO = JSON.parseObject(stateVOstring, StateVO.class);
			List<DetailBaseVO> detailBaseVOs = JSON.parseArray(detailBaseVOList, DetailBaseVO.class);
			detailRespVO.setStateVO(stateVO);
			detailRespVO.setDetailBaseVOList(detailBaseVOs);
			// productBaseInfoVO is read after the first two setters run, so if that key is missing
			// or fails to bind, the VO keeps stateVO and detailBaseVOList but not
			// productBaseInfoVO.
			detailRespVO.setProductBaseInfoVO(JSON.parseObject(jsonobject.getString("productBaseInfoVO"), ProductBaseInfoVO.class));
			
		}catch(Exception e){
			e.printStackTrace();
			
		}
		
		
		return detailRespVO;
	}

}
