/*
 * Builds a CodeValidateRespVO from a code validation response by reading ten members as text with
 * org.json and binding each to its VO type with fastjson. All reads happen before any binding, and
 * the setters follow the binding, so a missing key leaves the VO empty. Any exception is printed
 * and swallowed, and the possibly partial VO is still returned.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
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
import com.fenriro.app.vo.response.CodeValidateRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class desc: 二维码校验返回值
 */
public class CodeValidateRespParser extends BaseParser<CodeValidateRespVO> {
	
	@Override
	public CodeValidateRespVO parseJSON(String paramString)
			throws JSONException {
		CodeValidateRespVO codeValidateRespVO = new CodeValidateRespVO();
		try {
			JSONObject jsonobject = new JSONObject(paramString);

			// getString throws when a key is absent, so each of these ten members must be present
			// for any field to be set.
			String stateVOstring = jsonobject.getString("stateVO");
			String activityVOstring = jsonobject.getString("activityVO");
			String recordVOstring = jsonobject.getString("recordVO");
			String securityVOstring = jsonobject.getString("securityVO");
			String flagVOstring = jsonobject.getString("flagVO");
			String scanAddressVOlistString = jsonobject
					.getString("scanAddressVOList");
			String digitVOstring = jsonobject.getString("digitVO");
            String integralVOstring = jsonobject.getString("integralVO");
            String threeQrCodeJoinVOstring = jsonobject.getString("threeQrCodeJoinVO");
            String barcodeDigitVOstring = jsonobject.getString("barcodeDigitVO");
			
			StateVO stateVO = JSON.parseObject(stateVOstring, StateVO.class);
			ActivityVO activityVO = JSON.parseObject(activityVOstring, ActivityVO.class);
			RecordVO recordVO = JSON.parseObject(recordVOstring, RecordVO.class);
			SecurityVO securityVO = JSON.parseObject(securityVOstring, SecurityVO.class);
			FlagVO flagVO = JSON.parseObject(flagVOstring, FlagVO.class);
			
			// The list is bound only when its text is not null in any letter case; otherwise
			// setScanAddressVOList is never called. It is also the only field set before the
			// remaining parses, so a failure in digitVO through barcodeDigitVO leaves the VO
			// holding just this list.
			if(!"null".equalsIgnoreCase(scanAddressVOlistString)){
				List<ScanAddressVO> scanAddressVOList = JSON.parseArray(scanAddressVOlistString, ScanAddressVO.class);
				codeValidateRespVO.setScanAddressVOList(scanAddressVOList);
			}
			
			DigitVO digitVO = JSON.parseObject(digitVOstring, DigitVO.class);
            IntegralVO integralVO = JSON.parseObject(integralVOstring, IntegralVO.class);
            ThreeQrCodeJoinVO threeQrCodeJoinVO = JSON.parseObject(threeQrCodeJoinVOstring, ThreeQrCodeJoinVO.class);
            BarcodeDigitVO barcodeDigitVO = JSON.parseObject(barcodeDigitVOstring, BarcodeDigitVO.class);
			
			// These nine setters run only after every object parse above has succeeded.
			codeValidateRespVO.setStateVO(stateVO);
			codeValidateRespVO.setActivityVO(activityVO);
			codeValidateRespVO.setRecordVO(recordVO);
			codeValidateRespVO.setSecurityVO(securityVO);
			codeValidateRespVO.setFlagVO(flagVO);
			codeValidateRespVO.setDigitVO(digitVO);
			codeValidateRespVO.setIntegralVO(integralVO);
			codeValidateRespVO.setThreeQrCodeJoinVO(threeQrCodeJoinVO);
			codeValidateRespVO.setBarcodeDigitVO(barcodeDigitVO);

		} catch (Exception e) {
		    e.printStackTrace();
		}

		return codeValidateRespVO;
	}

}
