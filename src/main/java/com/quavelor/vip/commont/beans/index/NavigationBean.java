/*
 * Holds one navigation entry of the index page: title, description, picture address, a sort value,
 * a name color, and the topic and jump ids that say where it leads. IndexInfo keeps these in
 * navigationList, and the class stores the Strings as given without reordering anything itself.
 */
package com.quavelor.vip.commont.beans.index;

public class NavigationBean {

    private String desc;
    private String jumpId;
    private String jumpType;
    private String picUrl;
    /**
     * sort is a String, so sorting by it as text puts "10" before "2"; parse it before ordering
     * entries by number.
     */
    private String sort;
    private String title;
    private String topicId;

    /**
     * nameColor is stored as raw text; turning it into a color, and handling a null or malformed
     * value, is left to the caller.
     */
    private String nameColor;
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
    public String getNameColor() {
        return nameColor;
    }

    public void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }

    public String getJumpSecondId() {
        return jumpSecondId;
    }

    public void setJumpSecondId(String jumpSecondId) {
        this.jumpSecondId = jumpSecondId;
    }

    @Override
    public String toString() {
        // nameColor and jumpSecondId are not printed, and unset fields show as null.
        return "NavigationBean{" +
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
