/*
 * Holds six URLs for invite, post-purchase and app-share pages and for three help images. UserInfo
 * keeps one static instance, creating an empty one on first read, so any getter here can return
 * null until a setter or a parser fills it.
 */
package com.quavelor.vip.commont.beans;

public class ShareAndQuestionInfo {

    //推荐好友url
    private String  inviteFriendUrl;
    //购买成功用url
    private String  buySuccessUrl;
    //分享app的url
    private String  shareAppUrl;
    //使用麦百的url
    private String  useMaibaiImageUrl;
    //关于余额的url
    private String  aboutBalanceImageUrl;
    //关于免费商品的url
    private String  aboutFreeProductImageUrl;

    /**
     * The three ImageUrl getters return image addresses and the other three return page links;
     * nothing here checks their format.
     */
    public String getAboutBalanceImageUrl() {
        return aboutBalanceImageUrl;
    }

    public String getAboutFreeProductImageUrl() {
        return aboutFreeProductImageUrl;
    }

    public String getBuySuccessUrl() {
        return buySuccessUrl;
    }

    public String getInviteFriendUrl() {
        return inviteFriendUrl;
    }

    public String getShareAppUrl() {
        return shareAppUrl;
    }

    public String getUseMaibaiImageUrl() {
        return useMaibaiImageUrl;
    }

    public void setAboutBalanceImageUrl(String aboutBalanceImageUrl) {
        this.aboutBalanceImageUrl = aboutBalanceImageUrl;
    }

    public void setAboutFreeProductImageUrl(String aboutFreeProductImageUrl) {
        this.aboutFreeProductImageUrl = aboutFreeProductImageUrl;
    }

    public void setBuySuccessUrl(String buySuccessUrl) {
        this.buySuccessUrl = buySuccessUrl;
    }

    public void setInviteFriendUrl(String inviteFriendUrl) {
        this.inviteFriendUrl = inviteFriendUrl;
    }

    public void setShareAppUrl(String shareAppUrl) {
        this.shareAppUrl = shareAppUrl;
    }

    public void setUseMaibaiImageUrl(String useMaibaiImageUrl) {
        this.useMaibaiImageUrl = useMaibaiImageUrl;
    }

    @Override
    public String toString() {
        // Prints all six URLs in field order; a null one appears as the text "null".
        return "ShareAndQuestionInfo{" +
                "inviteFriendUrl='" + inviteFriendUrl + '\'' +
                ", buySuccessUrl='" + buySuccessUrl + '\'' +
                ", shareAppUrl='" + shareAppUrl + '\'' +
                ", useMaibaiImageUrl='" + useMaibaiImageUrl + '\'' +
                ", aboutBalanceImageUrl='" + aboutBalanceImageUrl + '\'' +
                ", aboutFreeProductImageUrl='" + aboutFreeProductImageUrl + '\'' +
                '}';
    }
}
