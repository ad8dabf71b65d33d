/*
 * Describes one guarantee entry as text: a title, a description, a picture, a topicId, and a jump
 * target made of jumpType, jumpId and jumpSecondId. Every field is a String with plain accessors
 * and no checks, so nulls and empty strings pass through unchanged. HomePageVO keeps a list of
 * these.
 */
package com.quavelor.vip.commont.beans.home;

public class GuaranteeVO {
    private String desc;
    private String jumpId;
    private String jumpType;
    private String picUrl;
    private String title;
    private String topicId;
    private String jumpSecondId;

    public String getJumpSecondId() {
        return jumpSecondId;
    }

    public void setJumpSecondId(String jumpSecondId) {
        this.jumpSecondId = jumpSecondId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getJumpId() {
        return jumpId;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public String toString() {
        // Prints six fields and leaves out jumpSecondId, so two entries that differ only in that
        // field log the same.
        return "GuaranteeVO{" +
                "desc='" + desc + '\'' +
                ", jumpId='" + jumpId + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", title='" + title + '\'' +
                ", topicId='" + topicId + '\'' +
                '}';
    }
}
