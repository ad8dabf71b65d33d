/*
 * Holds seven text fields for one index entry. It has the same shape as OffshoreBean and
 * TopicSecondBean except that it has no jumpSecondId. Its accessors store and return values
 * unchanged, with no validation.
 */
package com.quavelor.vip.commont.beans.index;

public class TopHotBean {
    private String desc;
    private String jumpId;
    private String jumpType;
    private String picUrl;
    /**
     * A String, not a number. Comparing two values as text puts "10" before "2", so numeric
     * ordering would need an explicit parse.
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
        // Prints every one of the seven fields, and an unset field appears as 'null'.
        return "TopHotBean{" +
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
