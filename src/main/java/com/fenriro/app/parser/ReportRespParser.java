/*
 * Reads only the "stateVO" section of a report submission response into a ReportRespVO.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.ReportRespVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报计反馈
 * 
 */
public class ReportRespParser extends BaseParser<ReportRespVO> {

    @Override
    public ReportRespVO parseJSON(String parserStr) throws JSONException {
        ReportRespVO reportRespVO = new ReportRespVO();
        try {
            JSONObject json = new JSONObject(parserStr);

            String stateVOStr = json.getString("stateVO");

            StateVO stateVO = JSON.parseObject(stateVOStr, StateVO.class);

            reportRespVO.setStateVO(stateVO);

        } catch (Exception e) {
        }
        // Any exception is dropped without logging, so a malformed body yields a ReportRespVO
        // whose state is unset.
        return reportRespVO;
    }
}
