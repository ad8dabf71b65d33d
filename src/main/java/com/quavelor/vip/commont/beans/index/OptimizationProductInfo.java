/*
 * Describes one entry that carries seven text fields plus a list of ProductListVO items from the
 * home beans package. It is the element type of OptimizationInfo's list, which makes the data two
 * levels deep: OptimizationInfo, then these entries, then their products. Every field is a plain
 * reference with unchecked accessors.
 */
package com.quavelor.vip.commont.beans.index;

import com.quavelor.vip.commont.beans.home.ProductListVO;

import java.util.List;

public class OptimizationProductInfo {
    private String desc;
    private String jumpId;
    private String jumpSecondId;
    private String jumpType;
    private String picUrl;
    private String title;
    private String topicId;
    /**
     * May be null when never set. Callers that loop over it have to check for null first.
     */
    private List<ProductListVO> productList;


    public String getDesc() {
        return desc;
    }

    public String getJumpId() {
        return jumpId;
    }

    public String getJumpSecondId() {
        return jumpSecondId;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * Returns the stored reference directly, so the caller can modify this entry's products
     * through it.
     */
    public List<ProductListVO> getProductList() {
        return productList;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }


    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public void setJumpSecondId(String jumpSecondId) {
        this.jumpSecondId = jumpSecondId;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Keeps the given list itself rather than a copy. A later change to the caller's list shows
     * through getProductList and toString.
     */
    public void setProductList(List<ProductListVO> productList) {
        this.productList = productList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public String toString() {
        // jumpSecondId is left out. productList prints through each ProductListVO's own toString, or
        // as "null" when unset.
        return "OptimizationProductInfo{" +
                "desc='" + desc + '\'' +
                ", jumpId='" + jumpId + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", title='" + title + '\'' +
                ", topicId='" + topicId + '\'' +
                ", productList=" + productList +
                '}';
    }
}
