/*
 * Describes one header banner with six strings: picture URL, type, link, id, title and target id.
 * Accessors only store and return the values and do not parse the URL or type. All fields start as
 * null.
 */
package com.quavelor.vip.commont.beans.shopping.type;

public class ShoppingTypeHeadVO {
    private String bannerPicUrl;
    private String bannerType;
    private String bannerUrl;
    private String bannerId;
    private String bannerTitle;
    private String targetId;
    /**
     * Setters store the string as given, including null or empty text.
     */
    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }
    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }
    public void setBannerPicUrl(String bannerPicUrl) {
        this.bannerPicUrl = bannerPicUrl;
    }
    public String getBannerUrl() {
        return bannerUrl;
    }
    public String getBannerType() {
        return bannerType;
    }
    public String getBannerPicUrl() {
        return bannerPicUrl;
    }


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

    /**
     * The output shows picture URL, type and link only; id, title and target id are not printed.
     */
    @Override
    public String toString() {
        return "ShoppingTypeHeadVO{" +
                "bannerPicUrl='" + bannerPicUrl + '\'' +
                ", bannerType='" + bannerType + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                '}';
    }
}
