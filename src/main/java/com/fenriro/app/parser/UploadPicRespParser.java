/*
 * Produces an UploadPicRespVO from the "stateVO" and "pictureVO" sections of an upload-picture
 * response, through the typed BaseParser form.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.PictureVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.UploadPicRespVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传图片 解析类
 */
public class UploadPicRespParser extends BaseParser<UploadPicRespVO> {

    @Override
    public UploadPicRespVO parseJSON(String parserStr) throws JSONException {
        // Built before parsing, so on failure the caller gets a non-null object with unset fields
        // instead of null.
        UploadPicRespVO uploadPicRespVO = new UploadPicRespVO();
        try {
            JSONObject json = new JSONObject(parserStr);

            String stateVOStr = json.getString("stateVO");

            String pictureVOStr = json.getString("pictureVO");

            StateVO stateVO = JSON.parseObject(stateVOStr, StateVO.class);
            PictureVO pictureVO = JSON.parseObject(pictureVOStr, PictureVO.class);
            uploadPicRespVO.setStateVO(stateVO);
            uploadPicRespVO.setPictureVO(pictureVO);

        } catch (Exception e) {
        }
        // Exceptions are dropped without printing.
        return uploadPicRespVO;
    }
}
