/*
 * Parses a paged prize list response into a WinnerPrizeRespVO holding status, a list of
 * WinnerPrizeVO from "winnerPrizeVOList", and paging from "pageVO".
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.WinnerPrizeVO;
import com.fenriro.app.vo.response.WinnerPrizeRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体现信息
 * 
 */
public class WinnerPrizeRespParser extends BaseParser<WinnerPrizeRespVO> {

    @Override
    public WinnerPrizeRespVO parseJSON(String parserStr) throws JSONException {
        WinnerPrizeRespVO winnerPrizeRespVO = new WinnerPrizeRespVO();
        try {
            JSONObject json = new JSONObject(parserStr);

            String stateVOStr = json.getString("stateVO");
            String winnerPrizeVOListStr = json.getString("winnerPrizeVOList");
            // All three keys must be present: a missing "pageVO", for example, aborts the parse
            // before the status or the list is stored.
            String pageStr = json.getString("pageVO");

            StateVO stateVO = JSON.parseObject(stateVOStr, StateVO.class);

            // Each element of the array text becomes one WinnerPrizeVO, so a three-element array
            // yields a list of three.
            List<WinnerPrizeVO> userPrizeVOList = JSON.parseArray(winnerPrizeVOListStr, WinnerPrizeVO.class);

            PageVO pageVO = JSON.parseObject(pageStr, PageVO.class);
            winnerPrizeRespVO.setStateVO(stateVO);
            winnerPrizeRespVO.setWinnerPrizeVOList(userPrizeVOList);
            winnerPrizeRespVO.setPageVO(pageVO);

        } catch (Exception e) {
            // The failure is printed and the unfilled object is still returned.
            e.printStackTrace();
        }
        return winnerPrizeRespVO;
    }
}
