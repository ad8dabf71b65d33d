/*
 * Carries one navigation entry as plain Strings with unchecked get/set pairs, and HomePageVO keeps
 * a list of these. The class derives and validates nothing, so whatever text the keys listed below
 * hold is stored and returned unchanged.
 */
package com.quavelor.vip.commont.beans.home;

/**
 *       "jumpType":"跳转类型",
 "nameColor":"字体颜色",
 "picUrl":"图片",
 "topicId":"栏目ID",
 "title":"特卖",
 "desc":"标签1",
 "jumpId":"跳转的活动或商品ID",
 "jumpSecondId":"跳转的二级活动或商品ID",
 "sort":"栏目排序"
 */

public class NavigationListVO {
    private String desc;
    private String jumpId;
    private String jumpType;
    private String picUrl;
    /**
     * Held as text. Compared as Strings, "10" sorts before "2"; parsed as integers, the order is 2
     * then 10.
     */
    private String sort;
    private String title;
    private String topicId;
    private String nameColor;//字体颜色
    private String jumpSecondId;

    public String getJumpSecondId() {
        return jumpSecondId;
    }

    public void setJumpSecondId(String jumpSecondId) {
        this.jumpSecondId = jumpSecondId;
    }

    public String getNameColor() {
        return nameColor;
    }

    public void setNameColor(String nameColor) {
        this.nameColor = nameColor;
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

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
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
        // Prints seven fields and leaves out nameColor and jumpSecondId, so two entries that
        // differ only in those log the same.
        return "NavigationListVO{" +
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
