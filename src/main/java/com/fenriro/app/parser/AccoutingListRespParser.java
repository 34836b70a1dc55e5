/*
 * Turns a paged accounting list response into an AccoutingListRespVO: org.json pulls out the
 * stateVO, pageVO and accoutingVOList members as text, and fastjson binds each to its type. Errors
 * are printed and swallowed, so callers get a VO back even for bad input.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.AccoutingVO;
import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.AccoutingListRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccoutingListRespParser extends BaseParser<AccoutingListRespVO>{


	public AccoutingListRespVO parseJSON(String paramString) throws JSONException {
		AccoutingListRespVO accountingListRespVO = new AccoutingListRespVO();
		
		try {
			JSONObject jsonObject = new JSONObject(paramString);
			
			String stateVOJsonstring = jsonObject.getString("stateVO");
			String pageVOJsonstring = jsonObject.getString("pageVO");
			String accoutingVOListJsonstring = jsonObject.getString("accoutingVOList");
			
			StateVO stateVO = JSON.parseObject(stateVOJsonstring, StateVO.class);
		    PageVO pageVO = JSON.parseObject(pageVOJsonstring, PageVO.class);
		    List<AccoutingVO> accoutingVOList = JSON.parseArray(accoutingVOListJsonstring, AccoutingVO.class);

		    // These setters run only after all three reads and parses succeed, so any failure
		    // leaves every field of the returned VO unset.
		    accountingListRespVO.setStateVO(stateVO);
		    accountingListRespVO.setPageVO(pageVO);
		    accountingListRespVO.setAccoutingVOList(accoutingVOList);
		    
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		return accountingListRespVO;
	}

}
