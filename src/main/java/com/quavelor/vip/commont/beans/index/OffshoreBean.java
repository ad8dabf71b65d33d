/*
 * Holds eight text fields for one index entry. Each field is set and read through plain accessors
 * with no checks, so any field may be null, empty or in any format. Setters simply overwrite the
 * old value, and the object is mutable with no synchronization.
 */
package com.quavelor.vip.commont.beans.index;

public class OffshoreBean {
    private String desc;
    private String jumpId;
    private String jumpSecondId;
    private String jumpType;
    private String picUrl;
    /**
     * Kept as a String, and nothing here parses it. If callers order entries by comparing it as
     * text, "10" sorts before "9".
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
        // jumpSecondId is left out of the printed form. An unset field prints as the text null
        // inside the quotes, for example desc='null'.
        return "OffshoreBean{" +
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
