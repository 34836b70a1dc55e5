/*
 * Parses a paged report list response into a UserReportRespVO with status, paging and a list of
 * ReportVO beans. All three keys are fetched, then bound, then stored, so any failure leaves every
 * field unset.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.ReportVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.UserReportRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户举报信息
 */
public class UserReportRespParser extends BaseParser<UserReportRespVO> {

    @Override
    public UserReportRespVO parseJSON(String parserStr) throws JSONException {
        // Returned whether or not parsing succeeds.
        UserReportRespVO reportRespVO = new UserReportRespVO();
        try {
            JSONObject json = new JSONObject(parserStr);

            String stateVOStr = json.getString("stateVO");

            String pageVOStr = json.getString("pageVO");

            String reportVOStr = json.getString("reportVOList");

            StateVO stateVO = JSON.parseObject(stateVOStr, StateVO.class);
            PageVO pageVO = JSON.parseObject(pageVOStr, PageVO.class);
            List<ReportVO> reportVOList = JSON.parseArray(reportVOStr, ReportVO.class);

            reportRespVO.setStateVO(stateVO);
            reportRespVO.setPageVO(pageVO);
            reportRespVO.setReportVOList(reportVOList);

        } catch (Exception e) {
            // Exceptions are printed and not rethrown.
            e.printStackTrace();
        }
        return reportRespVO;
    }
}
