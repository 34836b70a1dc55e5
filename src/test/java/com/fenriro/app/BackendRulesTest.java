package com.fenriro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenriro.app.parser.CodeValidateRespParser;
import com.fenriro.app.parser.IntegralInitRespParser;
import com.fenriro.app.parser.PrizeReceiveRespParser;
import com.fenriro.app.parser.UserLoginRespParser;
import com.fenriro.app.vo.base.IntegralInitBaseVO;
import com.fenriro.app.vo.base.RecordVO;
import com.fenriro.app.vo.response.PrizeReceiveRespVO;
import com.fenriro.app.vo.response.UserLoginRespVO;

import org.junit.Test;

// The backend replacement's rules that the jobs rest on, read through the app's parsers.
public class BackendRulesTest extends AppTest {

	@Test
	public void loginWithAWrongPasswordGivesTheServersMessage() throws Exception {
		UserLoginRespVO resp = new UserLoginRespParser().parseJSON(post(R.string.request_url_user_login, "userName", "13800000000", "passwd", "000000"));
		assertEquals(-1, resp.getStateVO().getCode());
		assertEquals("密码错误", resp.getStateVO().getMsg());
		assertNull(resp.getUserVO());
	}

	@Test
	public void secondCheckOfAGenuineQrCodeIsARepeatedCheck() throws Exception {
		RecordVO first = scan("8800000000000001"), second = scan("8800000000000001");
		assertEquals(1, first.getGoodsReal());
		assertEquals(1, first.getSearchNum());
		assertEquals(2, second.getGoodsReal());
		assertEquals(2, second.getSearchNum());
		assertEquals("正品", second.getGoodsRealString());
		assertEquals(first.getFirstSearchTime(), second.getFirstSearchTime());
	}

	@Test
	public void scratchCardClaimWithAWrongCodeIsRefused() throws Exception {
		String recordId = "" + scan("8800000000000001").getRecordId();
		IntegralInitBaseVO card = new IntegralInitRespParser().parseJSON(post(R.string.request_url_integral_init, "officialUserId", "1", "recordId", recordId))
				.getIntegralInitBaseVO();
		assertEquals(1, card.getIdentifyCode());
		assertEquals("1", card.getPrizeStatus());
		PrizeReceiveRespVO wrong = claim(recordId, card.getPrizeRefId(), "0000");
		assertEquals(0, wrong.getStateVO().getCode());
		assertEquals("-1", wrong.getIsGet());
		assertEquals("1", claim(recordId, card.getPrizeRefId(), "8888").getIsGet());
	}

	private static RecordVO scan(String code) throws Exception {
		return new CodeValidateRespParser().parseJSON(post(R.string.request_url_codevalidate_validate, "userId", "-1", "type", "QR_CODE", "codeValue", code, "lat", "", "lng", ""))
				.getRecordVO();
	}

	private static PrizeReceiveRespVO claim(String recordId, long prizeRefId, String identifyCode) throws Exception {
		return new PrizeReceiveRespParser().parseJSON(post(R.string.request_url_integral_receive, "officialUserId", "1", "recordId", recordId,
				"prizeRefId", "" + prizeRefId, "identifyCode", identifyCode, "mdn", "13800000000"));
	}
}
