/*
 * Parses the app start-up response into one StartInitRespVO carrying status, update, user, share
 * and message data. All five sections are fetched as text before any binding, and all five are
 * bound before any is stored, so if any fetch or bind fails, none of them are stored.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.MessageBaseVO;
import com.fenriro.app.vo.base.ShareVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.UpdateVO;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.response.StartInitRespVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP启动初始化解析类
 */
public class StartInitRespParser extends BaseParser<StartInitRespVO> {

    @Override
    public StartInitRespVO parseJSON(String parserStr) throws JSONException {
        StartInitRespVO startInitRespVO = new StartInitRespVO();
        try {
            JSONObject json = new JSONObject(parserStr);

            // Each of the five keys is required: a body lacking "shareVO", for example, fails at
            // that fetch and yields an object with no fields set.
            String stateVOStr = json.getString("stateVO");
            String updateVOStr = json.getString("updateVO");
            String userVOStr = json.getString("userVO");
            String shareVOStr = json.getString("shareVO");
            String messageBaseVOStr = json.getString("messageBaseVO");

            StateVO stateVO = JSON.parseObject(stateVOStr, StateVO.class);
            UpdateVO updateVO = JSON.parseObject(updateVOStr, UpdateVO.class);
            UserVO userVO = JSON.parseObject(userVOStr, UserVO.class);
            ShareVO shareVO = JSON.parseObject(shareVOStr, ShareVO.class);
            MessageBaseVO messageBaseVO = JSON.parseObject(messageBaseVOStr, MessageBaseVO.class);

            startInitRespVO.setStateVO(stateVO);
            startInitRespVO.setUpdateVO(updateVO);
            startInitRespVO.setUserVO(userVO);
            startInitRespVO.setShareVO(shareVO);
            startInitRespVO.setMessageBaseVO(messageBaseVO);

        } catch (Exception e) {
        }
        // Exceptions are discarded silently, so callers can tell a failed parse only by fields
        // left at their initial values.
        return startInitRespVO;
    }
}
