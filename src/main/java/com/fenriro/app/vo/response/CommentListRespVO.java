/*
 * Paged list of comments with a status: pageVO describes the page and commentVOList holds its
 * entries, and both are null until set.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.CommentVO;
import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.StateVO;

import java.util.List;

public class CommentListRespVO {

	private StateVO stateVO;
	private PageVO pageVO;

	/**
	 * Kept by reference; an empty list and null are distinct, and the field stays null until a
	 * setter stores a list.
	 */
	private List<CommentVO> commentVOList;

	public List<CommentVO> getCommentVOList() {
		return commentVOList;
	}

	public void setCommentVOList(List<CommentVO> commentVOList) {
		this.commentVOList = commentVOList;
	}

	public PageVO getPageVO() {
		return pageVO;
	}

	public void setPageVO(PageVO pageVO) {
		this.pageVO = pageVO;
	}

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	@Override
	public String toString() {
		return "CommentListRespVO{stateVO=" + stateVO + ", pageVO=" + pageVO
				+ ", commentVOList=" + commentVOList + "}";
	}

}
