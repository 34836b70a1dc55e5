/*
 * Maps a paged history response to a HistoryRespVO: org.json reads stateVO, pageVO and
 * recordVOList as text, and fastjson binds them to StateVO, PageVO and a RecordVO list.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.RecordVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.HistoryRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryRespParser extends BaseParser<HistoryRespVO>{

	@Override
	public HistoryRespVO parseJSON(String paramString) throws JSONException {
		HistoryRespVO historyRespVO = new HistoryRespVO();
		
		try {
		    JSONObject jsonObject = new JSONObject(paramString);
		    
		    String stateVOstring = jsonObject.getString("stateVO");
		    String pageVOstring = jsonObject.getString("pageVO");
		    String recordVOlistString = jsonObject.getString("recordVOList");
		    
		    StateVO stateVO = JSON.parseObject(stateVOstring, StateVO.class);
		    PageVO pageVO = JSON.parseObject(pageVOstring, PageVO.class);
		    List<RecordVO> recordVOList = JSON.parseArray(recordVOlistString, RecordVO.class);
		    // All setters follow all three parses, so any failure returns the VO with none of
		    // these fields set; the exception is printed and not thrown.
		    historyRespVO.setStateVO(stateVO);
		    historyRespVO.setPageVO(pageVO);
		    historyRespVO.setRecordVOList(recordVOList);
		}catch(Exception e){
		    e.printStackTrace();
		}
		
		return historyRespVO;
	}

}
