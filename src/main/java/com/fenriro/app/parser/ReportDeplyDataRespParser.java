/*
 * Parses a report-data response into a status object, one report detail and a list of data
 * entries. All three sections are read as raw text first, then bound with fastjson, and only then
 * stored, so a failure at any step leaves every field of the returned object unset.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.ReportDeplyDataVO;
import com.fenriro.app.vo.base.ReportDetailVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.ReportDeplyDataRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取报计的阅读数据
 */
public class ReportDeplyDataRespParser extends BaseParser<ReportDeplyDataRespVO> {

    @Override
    public ReportDeplyDataRespVO parseJSON(String parserStr) throws JSONException {
        ReportDeplyDataRespVO reportDeplyDataRespVO = new ReportDeplyDataRespVO();
        try {
            JSONObject json = new JSONObject(parserStr);

            String stateVOStr = json.getString("stateVO");
            String reportDetailVO = json.getString("reportDetailVO");
            String reportDeplyDataVOStr = json.getString("reportDeplyDataVOList");

            StateVO stateVO = JSON.parseObject(stateVOStr, StateVO.class);
            List<ReportDeplyDataVO> reportDeplyDataVOList = JSON.parseArray(
                    reportDeplyDataVOStr, ReportDeplyDataVO.class);

            // The detail is bound after the list, but the order of these bindings has no effect
            // because nothing is stored until the setters below run.
            ReportDetailVO reportDetail = JSON.parseObject(reportDetailVO, ReportDetailVO.class);

            reportDeplyDataRespVO.setStateVO(stateVO);
            reportDeplyDataRespVO.setReportDeplyDataVOList(reportDeplyDataVOList);
            reportDeplyDataRespVO.setReportDetailVO(reportDetail);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return reportDeplyDataRespVO;
    }
}
