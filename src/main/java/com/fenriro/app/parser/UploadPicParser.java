/*
 * Parses an upload-picture response into an UploadPicRespVO through the raw BaseParser type, so
 * callers receive a plain Object and must cast it.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.PictureVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.UploadPicRespVO;

import org.json.JSONObject;

/**
 * Object: 上传图片返回解析类
 */
public class UploadPicParser extends BaseParser {

    @Override
    public Object parseJSON(String parserStr) {
        // Stays null until both sections are bound; unlike the typed parsers, a failed parse
        // returns null rather than an empty object.
        UploadPicRespVO uploadPicRespVO = null;
        try {
            JSONObject json = new JSONObject(parserStr);
            String stateVOStr = json.getString("stateVO");
            StateVO stateVO = JSON.parseObject(stateVOStr, StateVO.class);

            String pictureVOStr = json.getString("pictureVO");
            PictureVO pictureVO = JSON.parseObject(pictureVOStr, PictureVO.class);

            uploadPicRespVO = new UploadPicRespVO();
            uploadPicRespVO.setStateVO(stateVO);
            uploadPicRespVO.setPictureVO(pictureVO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uploadPicRespVO;
    }
}
