/*
 * Holds one page of products together with one banner and a topic name. Paging uses index, size
 * and a has-next flag, and list holds ShoppingActiveVO items. The banner is described by picture
 * URL, type, link, id, target id and title strings. Every accessor only stores or returns a field;
 * the ints default to 0 and the flag to false.
 */
package com.quavelor.vip.commont.beans.shopping.type;

import java.util.List;

public class ShoppingListActiveVO {
    private String bannerPicUrl;
    private String bannerType;
    private String bannerUrl;
    private int index;
    private int size;
    private boolean hasNextPage;
    private List<ShoppingActiveVO> list;
    private String topicName;

    /**
     * bannerId, targetId and bannerTitle extend the banner description. The targetId and
     * bannerTitle fields are declared below their accessors, which Java allows because a field can
     * be used anywhere in its class.
     */
    private String bannerId;

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    private String targetId;
    private String bannerTitle;


    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getBannerPicUrl() {
        return bannerPicUrl;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerPicUrl(String bannerPicUrl) {
        this.bannerPicUrl = bannerPicUrl;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getIndex() {
        return index;
    }

    public int getSize() {
        return size;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    /**
     * Returns the stored list reference itself, which is null until setList is called.
     */
    public List<ShoppingActiveVO> getList() {
        return list;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setList(List<ShoppingActiveVO> list) {
        this.list = list;
    }


    /**
     * The output leaves out bannerId, targetId and bannerTitle. It prints topicName without the
     * quotes used for the other strings.
     */
    @Override
    public String toString() {
        return "ShoppingListActiveVO{" +
                "bannerPicUrl='" + bannerPicUrl + '\'' +
                ", bannerType='" + bannerType + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", index=" + index +
                ", size=" + size +
                ", hasNextPage=" + hasNextPage +
                ", list=" + list +
                ", topicName=" + topicName +
                '}';
    }
}
