/*
 * Maps a paged message list response to a MessageMasterRespVO: org.json reads stateVO, pageVO and
 * messageMasterVOList as text and fastjson binds them, the list to MessageMasterVO items.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.MessageMasterVO;
import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.MessageMasterRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageMasterRespParser extends BaseParser<MessageMasterRespVO>{

	@Override
	public MessageMasterRespVO parseJSON(String paramString)
			throws JSONException {
		MessageMasterRespVO messageMasterRespVO = new MessageMasterRespVO();
			
		
		try {
			JSONObject jsonobject = new JSONObject(paramString);
			
			// getString throws when a key is missing, so all three members must exist for any
			// field to be filled.
			String stateVOstring = jsonobject.getString("stateVO");
			String pageVOstring = jsonobject.getString("pageVO");
			String messageMasterVOstring = jsonobject.getString("messageMasterVOList");
			
			StateVO stateVO = JSON.parseObject(stateVOstring, StateVO.class);
			PageVO pageVO = JSON.parseObject(pageVOstring, PageVO.class);
			List<MessageMasterVO> messageMasterVOList = JSON.parseArray(messageMasterVOstring, MessageMasterVO.class);
			// Failures are printed and swallowed, returning the VO with none of the three fields
			// set.
			messageMasterRespVO.setStateVO(stateVO);
			messageMasterRespVO.setPageVO(pageVO);
			messageMasterRespVO.setMessageMasterVOList(messageMasterVOList);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		return messageMasterRespVO;
	}

}
