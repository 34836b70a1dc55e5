/*
 * Pairs a relation name with a list of ProductRelatedVO entries, both stored and returned through
 * plain accessors without checks; either may be null until set.
 */
package com.fenriro.app.vo.base;

import java.util.List;

/**
 * @Title: RelatedBaseVO  商品关联度基类
 */
public class RelatedBaseVO {
    private String relatedName;
    private List<ProductRelatedVO> productRelatedVOList;

    public String getRelatedName() {
        return relatedName;
    }

    public void setRelatedName(String relatedName) {
        this.relatedName = relatedName;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to the list are seen by
     * this object too.
     */
    public List<ProductRelatedVO> getProductRelatedVOList() {
        return productRelatedVOList;
    }

    public void setProductRelatedVOList(List<ProductRelatedVO> productRelatedVOList) {
        this.productRelatedVOList = productRelatedVOList;
    }

    @Override
    public String toString() {
        // The list part is printed with List.toString, which calls toString on each element, or
        // shows null if no list was set.
        return "RelatedBaseVO{" +
                "relatedName='" + relatedName + '\'' +
                ", productRelatedVOList=" + productRelatedVOList +
                '}';
    }
}
