/*
 * Describes one top-level points-mall category: its code, id, display name, sort number and
 * subcategories. It can be built empty and filled through setters, or filled at once by the full
 * constructor. Either way the subcategory list is held by reference, so the caller and this object
 * share it.
 */
package com.fenriro.app.vo.base;

import java.util.List;

/**
 * A category of a points mall.
 */
public class CommodityCategoryVO {

    private String categoryCode;
    private long categoryId;
    private String categoryName;
    /**
     * A sort position; nothing here sorts by it or checks it for duplicates.
     */
    private int orderNO;
    /**
     * The children of this category. Each child can hold its own children, so the tree may be
     * several levels deep; the list is null unless set.
     */
    private List<SubCommodityCategoryVO> categoryVOs;

    public CommodityCategoryVO() {
    }

    /**
     * Assigns each argument as it is, with no null or range checks.
     */
    public CommodityCategoryVO(String categoryCode, long categoryId, String categoryName, int orderNO, List<SubCommodityCategoryVO> categoryVOs) {
        this.categoryCode = categoryCode;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.orderNO = orderNO;
        this.categoryVOs = categoryVOs;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(int orderNO) {
        this.orderNO = orderNO;
    }

    public List<SubCommodityCategoryVO> getCategoryVOs() {
        return categoryVOs;
    }

    public void setCategoryVOs(List<SubCommodityCategoryVO> categoryVOs) {
        this.categoryVOs = categoryVOs;
    }
}
