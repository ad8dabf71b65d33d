/*
 * Holds eight text fields for one index entry. The field set is identical to OffshoreBean, but the
 * two classes share no supertype, so code that accepts one type cannot take the other. Accessors
 * copy references in and out with no checks.
 */
package com.quavelor.vip.commont.beans.index;

public class TopicSecondBean {
    private String desc;
    private String jumpId;
    private String jumpSecondId;
    private String jumpType;
    private String picUrl;
    /**
     * Stored as text. Nothing in this class converts it, so a non-numeric value is accepted and
     * kept as is.
     */
    private String sort;
    private String title;
    private String topicId;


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

    public String getSort() {
        return sort;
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

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public String toString() {
        // jumpSecondId is not printed even though it has a field and accessors. Log output alone
        // cannot show its value.
        return "TopicSecondBean{" +
                "desc='" + desc + '\'' +
                ", jumpId='" + jumpId + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", sort='" + sort + '\'' +
                ", title='" + title + '\'' +
                ", topicId='" + topicId + '\'' +
                '}';
    }
}
