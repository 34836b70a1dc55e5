/*
 * Parses a related-products list response into status, paging, related items and recommendations.
 * Status and paging are bound and stored first, then the two lists follow, each array mapped
 * element by element to its bean with fastjson.
 */
package com.fenriro.app.parser;

import com.alibaba.fastjson.JSON;
import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.RecommendVO;
import com.fenriro.app.vo.base.RelatedBaseVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.response.RelatedProductListRespVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相关产品列表 解析类
 */
public class RelateProductListRespParser extends BaseParser<RelatedProductListRespVO> {

    @Override
    public RelatedProductListRespVO parseJSON(String parserStr) throws JSONException {
        // Returned to the caller whether or not parsing succeeds.
        RelatedProductListRespVO productListRespVO = new RelatedProductListRespVO();
        try {
            JSONObject json = new JSONObject(parserStr);

            String stateVOStr = json.getString("stateVO");
            String pageVOStr = json.getString("pageVO");

            StateVO stateVO = JSON.parseObject(stateVOStr, StateVO.class);
            PageVO pageVO = JSON.parseObject(pageVOStr, PageVO.class);

            productListRespVO.setStateVO(stateVO);
            productListRespVO.setPageVO(pageVO);

            // Read only after stateVO and pageVO are stored, so if this key is missing the
            // response keeps its status and paging but neither list.
            String relatedBaseVOList = json.getString("relatedBaseVOList");

            List<RelatedBaseVO> relatedBaseVOs = JSON
                    .parseArray(relatedBaseVOList, RelatedBaseVO.class);
            productListRespVO.setRelatedBaseVOList(relatedBaseVOs);
            // Runs after the related list is stored, so a missing "recommendVOList" leaves only
            // the recommendations unset.
            productListRespVO.setRecommendVOList(JSON.parseArray(json.getString("recommendVOList"), RecommendVO.class));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return productListRespVO;
    }
}
