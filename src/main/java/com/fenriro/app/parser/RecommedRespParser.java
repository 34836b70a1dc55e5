/*
 * Builds a RecommedRespVO from a response body by reading the "stateVO" object and the
 * "recommedVOList" array as text and binding them to beans with fastjson.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.RecommedVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.RecommedRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Object: 推荐 解析类
 */
public class RecommedRespParser extends BaseParser<RecommedRespVO> {

    @Override
    public RecommedRespVO parseJSON(String parserStr) throws JSONException {
        // Created up front and returned even when parsing fails, in which case its fields keep
        // their initial values.
        RecommedRespVO recommedRespVO = new RecommedRespVO();
        try {
            JSONObject json = new JSONObject(parserStr);

            String stateVOStr = json.getString("stateVO");
            String recommedVOStr = json.getString("recommedVOList");

            StateVO stateVO = JSON.parseObject(stateVOStr, StateVO.class);
            List<RecommedVO> recommedVOList = JSON.parseArray(recommedVOStr, RecommedVO.class);

            recommedRespVO.setStateVO(stateVO);
            recommedRespVO.setRecommedVOList(recommedVOList);

        } catch (Exception e) {
            // Exceptions are printed and not rethrown, so callers see a failure only as fields
            // left unset.
            e.printStackTrace();
        }
        return recommedRespVO;
    }
}
