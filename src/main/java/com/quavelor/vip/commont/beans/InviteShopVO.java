package com.quavelor.vip.commont.beans;

/**
 * The inviting shop owner found by an invite code (data of getInviterShop).
 */
public class InviteShopVO {
    private String nickName;
    private String realName;
    private String phone;
    private String storeName;
    private String headImg;

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getHeadImg() {
        return headImg;
    }
}
