/*
 * Pairs a status with the single picture entry from the upload; both are held by reference and
 * stay null until their setters run.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.PictureVO;
import com.fenriro.app.vo.base.StateVO;

/**
 * An uploaded picture.
 */
public class UploadPicRespVO {

	private StateVO stateVO;
	private PictureVO pictureVO;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public PictureVO getPictureVO() {
		return pictureVO;
	}

	public void setPictureVO(PictureVO pictureVO) {
		this.pictureVO = pictureVO;
	}
}
