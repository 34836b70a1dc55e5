/*
 * Maps a paged comment list response to a CommentListRespVO: stateVO, pageVO and commentVOList are
 * read as text with org.json, then bound to their types by fastjson. Failures are printed and
 * swallowed rather than thrown.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.CommentVO;
import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.CommentListRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentListRespParser extends BaseParser<CommentListRespVO>{


	public CommentListRespVO parseJSON(String paramString) throws JSONException {
		CommentListRespVO commentListRespVO = new CommentListRespVO();
		
		try {
			JSONObject jsonObject = new JSONObject(paramString);
			
			String stateVOJsonstring = jsonObject.getString("stateVO");
			String pageVOJsonstring = jsonObject.getString("pageVO");
			String commentVOListJsonstring = jsonObject.getString("commentVOList");
			
			StateVO stateVO = JSON.parseObject(stateVOJsonstring, StateVO.class);
		    PageVO pageVO = JSON.parseObject(pageVOJsonstring, PageVO.class);
		    List<CommentVO> commentVOList = JSON.parseArray(commentVOListJsonstring, CommentVO.class);

		    // All three setters follow every read and parse, so any failure returns the VO with
		    // none of them set.
		    commentListRespVO.setStateVO(stateVO);
		    commentListRespVO.setPageVO(pageVO);
		    commentListRespVO.setCommentVOList(commentVOList);
		    
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		return commentListRespVO;
	}

}
