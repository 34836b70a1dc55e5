package com.fenriro.app.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenriro.app.AppTest;
import com.fenriro.app.R;
import com.fenriro.app.vo.base.DigitVO;
import com.fenriro.app.vo.base.RecordVO;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.response.CodeValidateRespVO;
import com.fenriro.app.vo.response.HistoryRespVO;
import com.fenriro.app.vo.response.UserLoginRespVO;

import java.util.List;

import org.junit.Test;

// The parsers fed with the backend replacement's answers, read as the screens read them.
public class ParsersTest extends AppTest {

	@Test
	public void loginAnswerGivesTheAccountTheScreenStores() throws Exception {
		UserLoginRespVO resp = new UserLoginRespParser().parseJSON(post(R.string.request_url_user_login, "userName", "13800000000", "passwd", "123456"));
		assertEquals(0, resp.getStateVO().getCode());
		assertEquals("登录成功", resp.getStateVO().getMsg());
		UserVO user = resp.getUserVO();
		assertEquals(1, user.getOfficialUserId());
		assertTrue(user.getUserId() > 0);
		assertEquals("13800000000", user.getMdn());
		assertEquals("测试用户", user.getNickName());
	}

	@Test
	public void barcodeValidationGivesTheRecordAndTheCheckChannels() throws Exception {
		CodeValidateRespVO resp = new CodeValidateRespParser().parseJSON(post(R.string.request_url_codevalidate_validate,
				"type", "EAN_13", "codeValue", "6901234500035", "lat", "0.0", "lng", "0.0"));
		assertEquals(0, resp.getStateVO().getCode());
		RecordVO rec = resp.getRecordVO();
		assertEquals("barcode", rec.getCodeType());
		assertTrue(rec.getRecordId() > 0);
		assertEquals(3, rec.getProductId());
		assertEquals("纯牛奶 1L", rec.getGoodsTitle());
		assertEquals(1, rec.getSearchNum());
		assertEquals(1, resp.getBarcodeDigitVO().getAuthType());
		List<DigitVO> channels = resp.getBarcodeDigitVO().getDigitVOList();
		assertEquals(2, channels.size());
		assertEquals(1, channels.get(0).getAuthType());
		assertEquals("10690001", channels.get(0).getDigitValue());
		assertTrue(channels.get(1).getDigitValue().endsWith("/android/page/verify/3.html"));
		assertEquals("", resp.getIntegralVO().getIntegralUrl());
		assertEquals(0, resp.getScanAddressVOList().size());
	}

	@Test
	public void historyPagesTenNewestFirstUntilNextPageIsFalse() throws Exception {
		String userId = "" + new StartInitRespParser().parseJSON(post(R.string.request_url_start_init, "imei", "860000000000001", "platform", "android"))
				.getUserVO().getUserId();
		for (int i = 0; i < 11; i++) {
			post(R.string.request_url_codevalidate_validate, "userId", userId, "type", "EAN_13", "codeValue", i < 10 ? "6901234500011" : "6901234500035", "lat", "0.0", "lng", "0.0");
		}
		HistoryRespVO page1 = history(userId, 1), page2 = history(userId, 2);
		assertEquals(10, page1.getRecordVOList().size());
		assertEquals("纯牛奶 1L", page1.getRecordVOList().get(0).getGoodsTitle());
		assertTrue(page1.getPageVO().isNextPage());
		assertEquals(1, page2.getRecordVOList().size());
		assertEquals("6901234500011", page2.getRecordVOList().get(0).getCodeValue());
		assertFalse(page2.getPageVO().isNextPage());
		assertEquals(0, history("" + (Long.parseLong(userId) + 100), 1).getRecordVOList().size());
	}

	private static HistoryRespVO history(String userId, int pageNo) throws Exception {
		return new HistoryRespParser().parseJSON(post(R.string.request_url_history_list, "userId", userId, "recordId", "0", "pageNo", "" + pageNo, "recordNum", "10"));
	}
}
