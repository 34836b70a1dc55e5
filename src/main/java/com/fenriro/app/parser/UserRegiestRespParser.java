/*
 * Parses a registration response into a UserRegiestRespVO from its "stateVO" and "userBaseVO"
 * sections.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.UserBaseVO;
import com.fenriro.app.vo.response.UserRegiestRespVO;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegiestRespParser extends BaseParser<UserRegiestRespVO> {

    @Override
    public UserRegiestRespVO parseJSON(String parserStr) throws JSONException {
        // Returned even when parsing fails; in that case neither field is set, since both are
        // bound before either setter runs.
        UserRegiestRespVO userRegiestRespVO = new UserRegiestRespVO();
        try {
            JSONObject json = new JSONObject(parserStr);

            String stateVOStr = json.getString("stateVO");
            String userVOStr = json.getString("userBaseVO");

            StateVO stateVO = JSON.parseObject(stateVOStr, StateVO.class);
            UserBaseVO userBaseVO = JSON.parseObject(userVOStr, UserBaseVO.class);
            userRegiestRespVO.setStateVO(stateVO);
            userRegiestRespVO.setUserBaseVO(userBaseVO);

        } catch (Exception e) {
        }
        // Errors are dropped without logging.
        return userRegiestRespVO;
    }
}
