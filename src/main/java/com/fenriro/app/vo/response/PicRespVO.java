/*
 * Pairs a status with a list of pictures and no paging data, so the list holds every picture the
 * response carries; both fields are kept by reference.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.PictureVO;
import com.fenriro.app.vo.base.StateVO;
import java.util.List;

/**
 * Pictures of a product.
 */
public class PicRespVO {

	private StateVO stateVO;
	private List<PictureVO> pictureVOList;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public List<PictureVO> getPictureVOList() {
		return pictureVOList;
	}

	public void setPictureVOList(List<PictureVO> pictureVOList) {
		this.pictureVOList = pictureVOList;
	}
}
