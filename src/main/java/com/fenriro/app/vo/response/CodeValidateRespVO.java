/*
 * Result of validating a scanned code. It gathers a status with record, activity, security, flag,
 * scan address list, digit, integral, three-QR-join and barcode-digit parts. Each part is set on
 * its own through its setter and stays null until then, so a reader must null-check any part it
 * uses. The scan address list is stored by reference as given.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.ActivityVO;
import com.fenriro.app.vo.base.BarcodeDigitVO;
import com.fenriro.app.vo.base.DigitVO;
import com.fenriro.app.vo.base.FlagVO;
import com.fenriro.app.vo.base.IntegralVO;
import com.fenriro.app.vo.base.RecordVO;
import com.fenriro.app.vo.base.ScanAddressVO;
import com.fenriro.app.vo.base.SecurityVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.ThreeQrCodeJoinVO;

import java.util.List;

public class CodeValidateRespVO {

	private StateVO stateVO;
	private RecordVO recordVO;
	private ActivityVO activityVO;
	private SecurityVO securityVO;
	private FlagVO flagVO;
	/**
	 * Holds the caller's list as passed, so later changes to that list show through the getter.
	 */
	private List<ScanAddressVO> scanAddressVOList;
	private DigitVO digitVO;
	private IntegralVO integralVO;
	private ThreeQrCodeJoinVO threeQrCodeJoinVO;
	/**
	 * Declared after threeQrCodeJoinVO, and toString prints it last.
	 */
	private BarcodeDigitVO barcodeDigitVO;
	
	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public RecordVO getRecordVO() {
		return recordVO;
	}

	public void setRecordVO(RecordVO recordVO) {
		this.recordVO = recordVO;
	}

	public ActivityVO getActivityVO() {
		return activityVO;
	}

	public void setActivityVO(ActivityVO activityVO) {
		this.activityVO = activityVO;
	}

	public SecurityVO getSecurityVO() {
		return securityVO;
	}

	public void setSecurityVO(SecurityVO securityVO) {
		this.securityVO = securityVO;
	}

	public FlagVO getFlagVO() {
		return flagVO;
	}

	public void setFlagVO(FlagVO flagVO) {
		this.flagVO = flagVO;
	}

	public List<ScanAddressVO> getScanAddressVOList() {
		return scanAddressVOList;
	}

	public void setScanAddressVOList(List<ScanAddressVO> scanAddressVOList) {
		this.scanAddressVOList = scanAddressVOList;
	}

	public DigitVO getDigitVO() {
		return digitVO;
	}

	public void setDigitVO(DigitVO digitVO) {
		this.digitVO = digitVO;
	}

	public IntegralVO getIntegralVO() {
		return integralVO;
	}

	public void setIntegralVO(IntegralVO integralVO) {
		this.integralVO = integralVO;
	}

	public ThreeQrCodeJoinVO getThreeQrCodeJoinVO() {
		return threeQrCodeJoinVO;
	}

	public void setThreeQrCodeJoinVO(ThreeQrCodeJoinVO threeQrCodeJoinVO) {
		this.threeQrCodeJoinVO = threeQrCodeJoinVO;
	}
	
	public BarcodeDigitVO getBarcodeDigitVO() {
		return barcodeDigitVO;
	}

	public void setBarcodeDigitVO(BarcodeDigitVO barcodeDigitVO) {
		this.barcodeDigitVO = barcodeDigitVO;
	}

	/**
	 * Prints every field in declaration order; a null part shows as null, and the list prints
	 * through its own toString.
	 */
	@Override
	public String toString() {
		return "CodeValidateRespVO{stateVO=" + stateVO + ", recordVO="
				+ recordVO + ", activityVO=" + activityVO + ", securityVO="
				+ securityVO + ", flagVO=" + flagVO + ", scanAddressVOList="
				+ scanAddressVOList + ", digitVO=" + digitVO + ", integralVO="
				+ integralVO + ", threeQrCodeJoinVO=" + threeQrCodeJoinVO
				+ ", barcodeDigitVO=" + barcodeDigitVO + "}";
	}
	
}
