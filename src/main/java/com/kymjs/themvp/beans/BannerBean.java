/*
 * Data model for one banner: its id, picture URL, title, type, jumpSecondId and target id, all
 * strings, each with a getter and setter.
 */
package com.kymjs.themvp.beans;

/**
 * Banner抽象数据模型
 */

public class BannerBean {

    // bannerID
    private String bannerId;
    // URL
    private String bannerPicUrl;
    // 标题
    private String bannerTitle;
    // 类型
    private String bannerType;
    private String jumpSecondId;
    // ID
    private String targetId;

    /**
     * Explicit no-argument constructor; every field stays null until a setter fills it.
     */
    public BannerBean() {
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getBannerPicUrl() {
        return bannerPicUrl;
    }

    public void setBannerPicUrl(String bannerPicUrl) {
        this.bannerPicUrl = bannerPicUrl;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getJumpSecondId() {
        return jumpSecondId;
    }

    public void setJumpSecondId(String jumpSecondId) {
        this.jumpSecondId = jumpSecondId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public String toString() {
        // Prints only the picture URL, type and target id, so two banners that differ only in id,
        // title or jumpSecondId log identically.
        return "BannerBean{" +
                "bannerPicUrl='" + bannerPicUrl + '\'' +
                ", bannerType='" + bannerType + '\'' +
                ", targetId='" + targetId + '\'' +
                '}';
    }
}
