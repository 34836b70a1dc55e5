/*
 * Describes one subcategory node. Its categoryVOs field has this same type, so nodes can nest to
 * any depth, and any walk over the tree must stop where that list is null or empty.
 */
package com.fenriro.app.vo.base;

import java.util.List;

/**
 * A subcategory of a points mall.
 */
public class SubCommodityCategoryVO {

    private long categoryId;
    private String categoryCode;
    private String categoryName;
    /**
     * Children of the same type. A node placed under itself would form a cycle that a recursive
     * walk never leaves.
     */
    private List<SubCommodityCategoryVO> categoryVOs;

    public SubCommodityCategoryVO() {
    }

    /**
     * The parameter order differs from CommodityCategoryVO's constructor: here the id comes before
     * the code.
     */
    public SubCommodityCategoryVO(long categoryId, String categoryCode, String categoryName, List<SubCommodityCategoryVO> categoryVOs) {
        this.categoryId = categoryId;
        this.categoryCode = categoryCode;
        this.categoryName = categoryName;
        this.categoryVOs = categoryVOs;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<SubCommodityCategoryVO> getCategoryVOs() {
        return categoryVOs;
    }

    public void setCategoryVOs(List<SubCommodityCategoryVO> categoryVOs) {
        this.categoryVOs = categoryVOs;
    }
}
