/*
 * Turns a JSON response body into a PicRespVO holding a status object and a list of pictures. Each
 * section's raw text is read with org.json and then bound to its bean with fastjson.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.PictureVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.PicRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Object: 图片资讯 解析类
 */
public class PicRespParser extends BaseParser<PicRespVO> {

    @Override
    public PicRespVO parseJSON(String parserStr) throws JSONException {
        // Created before parsing, so the caller gets this object back even when a step throws; in
        // that case its fields stay unset.
        PicRespVO picRespVO = new PicRespVO();
        try {
            JSONObject json = new JSONObject(parserStr);

            String stateVOStr = json.getString("stateVO");
            // Both keys are fetched before anything is stored, so a missing "pictureVOList" leaves
            // stateVO unset as well.
            String pictureVOListStr = json.getString("pictureVOList");

            StateVO stateVO = JSON.parseObject(stateVOStr, StateVO.class);
            List<PictureVO> pictureVOList = JSON.parseArray(pictureVOListStr, PictureVO.class);
            picRespVO.setStateVO(stateVO);
            picRespVO.setPictureVOList(pictureVOList);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return picRespVO;
    }
}
