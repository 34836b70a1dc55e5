/*
 * Maps a message reply response to a MessageReplyRespVO: the parent message under the key
 * mesgeMasterVO plus the messageReplyVOList array, alongside stateVO, each read with org.json and
 * bound by fastjson.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.MessageMasterVO;
import com.fenriro.app.vo.base.MessageReplyVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.MessageReplyRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReplyRespParser extends BaseParser<MessageReplyRespVO>{

	@Override
	public MessageReplyRespVO parseJSON(String paramString)
			throws JSONException {
		MessageReplyRespVO messageReplyRespVO = new MessageReplyRespVO();
			
		
		try {
			JSONObject jsonobject = new JSONObject(paramString);
			
			String stateVOstring = jsonobject.getString("stateVO");
			// The key is mesgeMasterVO, matching setMesgeMasterVO below; a response without that
			// key fails here, leaving every field unset.
			String messageMasterVOstring = jsonobject.getString("mesgeMasterVO");
			String messageReplyVOstring = jsonobject.getString("messageReplyVOList");
			
			StateVO stateVO = JSON.parseObject(stateVOstring, StateVO.class);
			MessageMasterVO messageMasterVO = JSON.parseObject(messageMasterVOstring, MessageMasterVO.class);
			
			List<MessageReplyVO> messageReplyVOList = JSON.parseArray(messageReplyVOstring, MessageReplyVO.class);
			// Exceptions are printed and swallowed, so callers get the VO back even when parsing
			// failed.
			messageReplyRespVO.setStateVO(stateVO);
			messageReplyRespVO.setMesgeMasterVO(messageMasterVO);
			messageReplyRespVO.setMessageReplyVOList(messageReplyVOList);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		return messageReplyRespVO;
	}

}
