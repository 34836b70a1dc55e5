/*
 * Parses an integral query response into a UserFactoryIntegralRespVO. The "stateVO" object and the
 * "factoryIntegralVOList" array are read as text and bound with fastjson, and the array becomes a
 * list of UserFactoryIntegralVO.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.UserFactoryIntegralVO;
import com.fenriro.app.vo.response.UserFactoryIntegralRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分查询
 */
public class UserFactoryIntegralRespParser extends BaseParser<UserFactoryIntegralRespVO> {

    @Override
    public UserFactoryIntegralRespVO parseJSON(String parserStr) throws JSONException {
        // Created first and returned in every case.
        UserFactoryIntegralRespVO factoryIntegralRespVO = new UserFactoryIntegralRespVO();
        try {
            JSONObject json = new JSONObject(parserStr);

            String stateVOStr = json.getString("stateVO");
            String factoryIntegralVOStr = json.getString("factoryIntegralVOList");

            StateVO stateVO = JSON.parseObject(stateVOStr, StateVO.class);
            List<UserFactoryIntegralVO> factoryIntegralVO = JSON.parseArray(
                    factoryIntegralVOStr, UserFactoryIntegralVO.class);
            factoryIntegralRespVO.setStateVO(stateVO);
            factoryIntegralRespVO.setFactoryIntegralVOList(factoryIntegralVO);

        } catch (Exception e) {
            // Failures are printed; since the setters run only after both bindings succeed, a
            // failed parse leaves both fields unset.
            e.printStackTrace();
        }
        return factoryIntegralRespVO;
    }
}
