/*
 * Parses the user-centre response into a UserCenterRespVO holding status, user profile, message,
 * prize-count, task-count and factory-integral data. Five sections are fetched and bound before
 * any setter runs. The sixth, "factoryIntegralBaseNumVO", is fetched, bound and stored last in a
 * single expression.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.FactoryIntegralBaseNumVO;
import com.fenriro.app.vo.base.MessageBaseVO;
import com.fenriro.app.vo.base.PrizeBaseCountVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.TaskBaseCountVO;
import com.fenriro.app.vo.base.UserBaseVO;
import com.fenriro.app.vo.response.UserCenterRespVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户中心--个人信息
 */
public class UserCenterRespParser extends BaseParser<UserCenterRespVO> {

    @Override
    public UserCenterRespVO parseJSON(String parserStr) throws JSONException {
        UserCenterRespVO userCenterRespVO = new UserCenterRespVO();
        try {
            JSONObject json = new JSONObject(parserStr);

            String stateVOStr = json.getString("stateVO");
            // The profile is read from "userBaseVO", not "userVO", and is bound to UserBaseVO.
            String userVOStr = json.getString("userBaseVO");
            String messageBaseVOStr = json.getString("messageBaseVO");
            String prizeBaseCountVOStr = json.getString("prizeBaseCountVO");
            String taskBaseCountVOStr = json.getString("taskBaseCountVO");

            StateVO stateVO = JSON.parseObject(stateVOStr, StateVO.class);
            UserBaseVO userBaseVO = JSON.parseObject(userVOStr, UserBaseVO.class);
            MessageBaseVO messageBaseVO = JSON.parseObject(messageBaseVOStr, MessageBaseVO.class);
            PrizeBaseCountVO prizeBaseCountVO = JSON.parseObject(prizeBaseCountVOStr, PrizeBaseCountVO.class);
            TaskBaseCountVO taskBaseCountVO = JSON.parseObject(taskBaseCountVOStr, TaskBaseCountVO.class);
            userCenterRespVO.setStateVO(stateVO);
            userCenterRespVO.setUserBaseVO(userBaseVO);
            userCenterRespVO.setMessageBaseVO(messageBaseVO);
            userCenterRespVO.setPrizeBaseCountVO(prizeBaseCountVO);
            userCenterRespVO.setTaskBaseCountVO(taskBaseCountVO);
            // Because this key is read only after the other five fields are stored, a body lacking
            // it still yields those five, with just this field unset.
            userCenterRespVO.setFactoryIntegralBaseNumVO(JSON.parseObject(json.getString("factoryIntegralBaseNumVO"), FactoryIntegralBaseNumVO.class));

        } catch (Exception e) {
        }
        // Exceptions are discarded without printing, so a failed parse shows only as unset fields
        // on the returned object.
        return userCenterRespVO;
    }
}
