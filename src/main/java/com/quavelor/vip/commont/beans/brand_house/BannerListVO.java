/*
 * Describes one entry of a brand listing: a picture with jump target ids, brand display details, a
 * sales count and the ProductVO items shown under it. BrandBannerVO holds these entries in its
 * brandCountersList, and each entry owns its own ProductVO list, so one response nests three
 * levels deep. Every value, including the sales count, is kept as the text it was given.
 */
package com.quavelor.vip.commont.beans.brand_house;

import java.util.List;

public class BannerListVO {
    private String desc;
    /**
     * jumpType, jumpId and jumpSecondId together describe where the entry leads; this class only
     * stores them and applies no rule linking them.
     */
    private String jumpId;
    private String jumpType;
    private String picUrl;
    /**
     * Stored as a String, so formatting or comparing it as a number needs a parse first, and a
     * non-numeric value only fails at the caller.
     */
    private String countOfSales;// 销量
    private String brandId;// 品牌ID
    private String brandLogoUrl;// 品牌logo图片
    private String brandName;// 品牌名称
    private String brandPicUrl;// 品牌Banner背景图
    /**
     * The setter keeps the given list reference rather than a copy, and the field stays null until
     * set, so callers iterating it should check for null.
     */
    private List<ProductVO> productList;

    private String title;
    private String topicId;

    private String jumpSecondId;


    public String getDesc() {
        return desc;
    }

    public String getJumpId() {
        return jumpId;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandPicUrl() {
        return brandPicUrl;
    }

    public String getCountOfSales() {
        return countOfSales;
    }

    public List<ProductVO> getProductList() {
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

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandPicUrl(String brandPicUrl) {
        this.brandPicUrl = brandPicUrl;
    }

    public void setCountOfSales(String countOfSales) {
        this.countOfSales = countOfSales;
    }

    public void setProductList(List<ProductVO> productList) {
        this.productList = productList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getJumpSecondId() {
        return jumpSecondId;
    }

    public void setJumpSecondId(String jumpSecondId) {
        this.jumpSecondId = jumpSecondId;
    }

    @Override
    public String toString() {
        // productList prints through ProductVO.toString, so each nested product adds its own
        // braced block after the entry's string fields.
        return "BannerListVO{" +
                "desc='" + desc + '\'' +
                ", jumpId='" + jumpId + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", brandId='" + brandId + '\'' +
                ", brandLogoUrl='" + brandLogoUrl + '\'' +
                ", brandName='" + brandName + '\'' +
                ", brandPicUrl='" + brandPicUrl + '\'' +
                ", countOfSales='" + countOfSales + '\'' +
                ", title='" + title + '\'' +
                ", topicId='" + topicId + '\'' +
                ", productList=" + productList +
                '}';
    }
}
