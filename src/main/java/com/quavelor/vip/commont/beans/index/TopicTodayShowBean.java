/*
 * Holds twelve text fields for one entry: several identifiers plus display text and an image
 * reference. The accessors store and return each value unchanged, and no field is required, so any
 * of them may be null. Only a subset of the fields appears in the printed form.
 */
package com.quavelor.vip.commont.beans.index;

public class TopicTodayShowBean {
    private String bannerTitle;
    private String customId;
    /**
     * The spelling daliyId is part of the accessor names getDaliyId and setDaliyId, so its bean
     * property name is daliyId. Changing the spelling changes that name.
     */
    private String daliyId;
    /**
     * desc, picUrl, title and special are the only fields that toString prints.
     */
    private String desc;
    private String jumpId;
    private String jumpSecondId;
    private String jumpType;
    private String picUrl;
    private String rankId;
    private String special;
    private String title;
    private String topicId;


    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getCustomId() {
        return customId;
    }

    public String getDaliyId() {
        return daliyId;
    }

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

    public String getRankId() {
        return rankId;
    }

    public String getSpecial() {
        return special;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }


    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setDaliyId(String daliyId) {
        this.daliyId = daliyId;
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

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public String toString() {
        // The identifiers and the jump fields are omitted, and so is bannerTitle. Two objects that
        // differ only in those fields print identically.
        return "TopicTodayShowBean{" +
                "special='" + special + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
