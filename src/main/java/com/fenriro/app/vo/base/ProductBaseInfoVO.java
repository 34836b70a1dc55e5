package com.fenriro.app.vo.base;

import java.util.List;

public class ProductBaseInfoVO {

    private List<MallPriceVO> mallPriceVOList;
    private List<LocalPriceVO> localPriceVOList;
    private List<RecommendVO> recommendVOList;
    private ProductBaikeVO productBaikeVO;
    private ProductTraceVo productTraceVo;
    private long commentCount;
    /**
     * Both address fields start with the same fixed address until a setter replaces them, so their
     * getters return null only if null is set.
     */
    private String factoryWUrl="http://shop.example";
    private String productWDUrl="http://shop.example";
    private String copyRight;
    
    public List<MallPriceVO> getMallPriceVOList() {
        return mallPriceVOList;
    }

    public void setMallPriceVOList(List<MallPriceVO> mallPriceVOList) {
        this.mallPriceVOList = mallPriceVOList;
    }

    public List<LocalPriceVO> getLocalPriceVOList() {
        return localPriceVOList;
    }

    public void setLocalPriceVOList(List<LocalPriceVO> localPriceVOList) {
        this.localPriceVOList = localPriceVOList;
    }

    public List<RecommendVO> getRecommendVOList() {
        return recommendVOList;
    }

    public void setRecommendVOList(List<RecommendVO> recommendVOList) {
        this.recommendVOList = recommendVOList;
    }

    @Override
    public String toString() {
        // Prints only the three lists. Each list's own toString formats its elements, so a
        // MallPriceVO appears as MallPriceVO{...} and an unset list as null.
        return "ProductBaseInfoVO{" +
                "mallPriceVOList=" + mallPriceVOList +
                ", localPriceVOList=" + localPriceVOList +
                ", recommendVOList=" + recommendVOList +
                '}';
    }

    public ProductBaikeVO getProductBaikeVO() {
        return productBaikeVO;
    }

    public void setProductBaikeVO(ProductBaikeVO productBaikeVO) {
        this.productBaikeVO = productBaikeVO;
    }

    public ProductTraceVo getProductTraceVo() {
        return productTraceVo;
    }

    public void setProductTraceVo(ProductTraceVo productTraceVo) {
        this.productTraceVo = productTraceVo;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public String getFactoryWUrl() {
        return factoryWUrl;
    }

    public void setFactoryWUrl(String factoryWUrl) {
        this.factoryWUrl = factoryWUrl;
    }

    public String getProductWDUrl() {
        return productWDUrl;
    }

    public void setProductWDUrl(String productWDUrl) {
        this.productWDUrl = productWDUrl;
    }

	public String getCopyRight() {
		return copyRight;
	}

	public void setCopyRight(String copyRight) {
		this.copyRight = copyRight;
	}

}
