/*
 * Holds one guarantee link item for the index page: a title, description, picture address, topic
 * id, and the jump type and ids that say where it leads. IndexInfo keeps a list of these in its
 * guarantee field, and the class only stores and returns the Strings it is given.
 */
package com.quavelor.vip.commont.beans.index;

public class GuaranteeBean {

    private String desc;
    private String jumpId;
    private String jumpType;
    private String picUrl;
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
        // Unset fields print as null, because string concatenation turns a null reference into
        // that text; jumpSecondId is read only through its own getter.
        return "GuaranteeBean{" +
                "desc='" + desc + '\'' +
                ", jumpId='" + jumpId + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", title='" + title + '\'' +
                ", topicId='" + topicId + '\'' +
                '}';
    }
}
