/*
 * Parses a response that carries a status object and one detail object into a ShopPageRespVO. Each
 * section's text is read with org.json and bound with fastjson.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.DetailBaseVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.ShopPageRespVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新品专区>工厂介绍
 */
public class ShopPageRespParser extends BaseParser<ShopPageRespVO> {

    @Override
    public ShopPageRespVO parseJSON(String parserStr) throws JSONException {
        ShopPageRespVO shopPageRespVO = new ShopPageRespVO();
        try {
            JSONObject json = new JSONObject(parserStr);

            String stateVOStr = json.getString("stateVO");
            // If "detailBaseVO" is missing, getString throws before either field is stored, so
            // even the status stays unset.
            String detailVOStr = json.getString("detailBaseVO");

            StateVO stateVO = JSON.parseObject(stateVOStr, StateVO.class);

            DetailBaseVO detailBaseVO = JSON.parseObject(detailVOStr, DetailBaseVO.class);
            shopPageRespVO.setStateVO(stateVO);
            shopPageRespVO.setDetailBaseVO(detailBaseVO);

        } catch (Exception e) {
            // Errors are printed, not rethrown, and the caller receives the unfilled object.
            e.printStackTrace();
        }
        return shopPageRespVO;
    }
}
