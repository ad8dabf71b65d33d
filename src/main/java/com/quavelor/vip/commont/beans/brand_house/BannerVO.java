/*
 * Holds one banner for the brand area: an id, title, type, description, picture address, and the
 * target and second-level ids it points to. BrandBannerVO keeps a list of these in bannerList, and
 * every field is an unvalidated String filled by a setter.
 */
package com.quavelor.vip.commont.beans.brand_house;

public class BannerVO {
    private String bannerId;
    private String bannerTitle;
    /**
     * bannerType is free text here, and the meaning of its values is decided by the code that
     * reads it, not by this class.
     */
    private String bannerType;
    private String desc;
    private String jumpSecondId;

    private String picUrl;
    private String targetId;

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getDesc() {
        return desc;
    }

    public String getJumpSecondId() {
        return jumpSecondId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setJumpSecondId(String jumpSecondId) {
        this.jumpSecondId = jumpSecondId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public String toString() {
        return "BannerVO{" +
                "bannerId='" + bannerId + '\'' +
                ", bannerTitle='" + bannerTitle + '\'' +
                ", bannerType='" + bannerType + '\'' +
                ", desc='" + desc + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", targetId='" + targetId + '\'' +
                '}';
    }
}
