/*
 * Parses the "stateVO" and "userVO" sections of the login response into a UserLoginRespVO, and
 * unlike most parsers here it rethrows failures instead of returning an unfilled object.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.response.UserLoginRespVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录 解析类
 */
public class UserLoginRespParser extends BaseParser<UserLoginRespVO> {

    /**
     * Reads stateVO and userVO. Any failure is reported to the caller as a JSONException.
     */
    @Override
    public UserLoginRespVO parseJSON(String parserStr) throws JSONException {
        // Reaches the caller only when every step succeeds.
        UserLoginRespVO userLoginRespVO = new UserLoginRespVO();
        try {
            JSONObject json = new JSONObject(parserStr);

            String stateVOStr = json.getString("stateVO");
            String userVOStr = json.getString("userVO");

            StateVO stateVO = JSON.parseObject(stateVOStr, StateVO.class);
            UserVO userVO = JSON.parseObject(userVOStr, UserVO.class);
            userLoginRespVO.setStateVO(stateVO);
            userLoginRespVO.setUserVO(userVO);

        } catch (Exception e) {
            // The new exception carries only the text of the original, its class name and message,
            // and the original exception is not attached as its cause.
            throw new JSONException(String.valueOf(e));
        }
        return userLoginRespVO;
    }
}
