/*
 * Mutable profile record for the signed-in user, filled by UserInfo.getUserInfo from the "data"
 * object of a server reply through GsonUtils, then kept in the UserInfo singleton and posted on
 * the EventBus. It covers profile text, address parts, balances, order-state values, real-name
 * verification fields and the free-shop prompt texts, with one boolean for free-store
 * availability. Every other field is a String and may be null when the reply lacks it, and
 * UserInfo.getUser returns a fresh empty User when none is cached, so readers must expect null
 * fields.
 */
package com.quavelor.vip.commont.beans;

public class User {

    private String userid;
    private String headImg;
    private String nickName;
    private String birthday;
    private String gander;
    private String province;
    /**
     * The address is kept both as separate province, city and region strings and as one
     * receiveAddress string; nothing here keeps these consistent with one another, so a change to
     * one does not update the others.
     */
    private String city;
    private String region;
    private String receiveAddress;
    /**
     * quavelorCoin and coupon hold balances as strings; nothing here converts or checks them.
     */
    private String quavelorCoin;
    private String coupon;
    /**
     * waitPay, waitSend, waitAccept and waitComment are stored as text; nothing here converts them
     * to numbers, so any code that counts or compares them must parse them and handle null.
     */
    private String waitPay;
    private String waitSend;
    private String waitAccept;
    private String waitComment;
    private String realName;
    /**
     * certificationStatus, cardId and hasCardPic are all Strings, so even the picture flag is
     * decided by comparing text, and each is null until the reply or a setter provides it.
     */
    private String certificationStatus;
    private String cardId;
    private String hasCardPic;
    private String openShopImg;          // 开启免费小店判断专用图

    /**
     * openShopImg : string
     * openShopTitle : string
     * openShopRewardContent : string
     * shopSeletedImg : string
     * shopSeletedTitle : string
     * higherCustomerId : string  邀请者id
     * higherCustomerNikename : string  邀请者姓名
     * shopName :string   店铺名称
     */

    private String     openShopTitle;              // 开启小店弹框title
    private String     openShopRewardContent;      // 开启小店弹框奖励内容
    private String     shopSeletedImg;             // 我的麦百首页开启小店图标
    private String     shopSeletedTitle;           // 我的麦百首页开启小店提示文本
    private String     higherCustomerId;           // 上级的id
    private String     higherCustomerNikename;     // 上级姓名
    private String     shopName;                   // 店铺名称
    /**
     * The only non-String field; it is false until setFreeStoreAvailable runs or a parser fills
     * it, so a missing value reads as unavailable.
     */
    private boolean    isFreeStoreAvailable;

    public String getBirthday() {
        return birthday;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCertificationStatus() {
        return certificationStatus;
    }

    public String getCity() {
        return city;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getGander() {
        return gander;
    }

    public String getQuavelorCoin() {
        return quavelorCoin;
    }

    public String getHasCardPic() {
        return hasCardPic;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getHigherCustomerId() {
        return higherCustomerId;
    }

    public String getHigherCustomerNikename() {
        return higherCustomerNikename;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenShopImg() {
        return openShopImg;
    }

    public String getOpenShopRewardContent() {
        return openShopRewardContent;
    }

    public String getOpenShopTitle() {
        return openShopTitle;
    }

    public String getProvince() {
        return province;
    }

    public String getRealName() {
        return realName;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getRegion() {
        return region;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopSeletedImg() {
        return shopSeletedImg;
    }

    public String getShopSeletedTitle() {
        return shopSeletedTitle;
    }

    public String getUserid() {
        return userid;
    }

    public String getWaitAccept() {
        return waitAccept;
    }

    public String getWaitComment() {
        return waitComment;
    }

    public String getWaitPay() {
        return waitPay;
    }

    public String getWaitSend() {
        return waitSend;
    }

    /**
     * Boolean accessors use the is-prefix form, so the getter is isFreeStoreAvailable and the
     * setter is setFreeStoreAvailable without the is.
     */
    public boolean isFreeStoreAvailable() {
        return isFreeStoreAvailable;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCertificationStatus(String certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /**
     * Writes the boolean field directly; unlike every other setter here it takes no String.
     */
    public void setFreeStoreAvailable(boolean freeStoreAvailable) {

        isFreeStoreAvailable = freeStoreAvailable;
    }

    public void setGander(String gander) {
        this.gander = gander;
    }

    public void setQuavelorCoin(String quavelorCoin) {
        this.quavelorCoin = quavelorCoin;
    }

    public void setHasCardPic(String hasCardPic) {
        this.hasCardPic = hasCardPic;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHigherCustomerId(String higherCustomerId) {
        this.higherCustomerId = higherCustomerId;
    }

    public void setHigherCustomerNikename(String higherCustomerNikename) {
        this.higherCustomerNikename = higherCustomerNikename;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenShopImg(String openShopImg) {
        this.openShopImg = openShopImg;
    }

    public void setOpenShopRewardContent(String openShopRewardContent) {
        this.openShopRewardContent = openShopRewardContent;
    }

    public void setOpenShopTitle(String openShopTitle) {
        this.openShopTitle = openShopTitle;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopSeletedImg(String shopSeletedImg) {
        this.shopSeletedImg = shopSeletedImg;
    }

    public void setShopSeletedTitle(String shopSeletedTitle) {
        this.shopSeletedTitle = shopSeletedTitle;
    }

    /**
     * setUserId and setUserid both write the same userid field, so either spelling works and the
     * last call wins.
     */
    public void setUserId(String userid) {
        this.userid = userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setWaitAccept(String waitAccept) {
        this.waitAccept = waitAccept;
    }

    public void setWaitComment(String waitComment) {
        this.waitComment = waitComment;
    }

    public void setWaitPay(String waitPay) {
        this.waitPay = waitPay;
    }

    public void setWaitSend(String waitSend) {
        this.waitSend = waitSend;
    }

    @Override
    public String toString() {
        // Prints fields from userid through hasCardPic; the shop fields, from openShopImg on, and
        // isFreeStoreAvailable are left out, so logging a User does not show them.
        return "User{" +
                "userid='" + userid + '\'' +
                ", headImg='" + headImg + '\'' +
                ", nickName='" + nickName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", gander='" + gander + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", region='" + region + '\'' +
                ", receiveAddress='" + receiveAddress + '\'' +
                ", quavelorCoin='" + quavelorCoin + '\'' +
                ", coupon='" + coupon + '\'' +
                ", waitPay='" + waitPay + '\'' +
                ", waitSend='" + waitSend + '\'' +
                ", waitAccept='" + waitAccept + '\'' +
                ", waitComment='" + waitComment + '\'' +
                ", realName='" + realName + '\'' +
                ", certificationStatus='" + certificationStatus + '\'' +
                ", cardId='" + cardId + '\'' +
                ", hasCardPic='" + hasCardPic + '\'' +
                '}';
    }


}
