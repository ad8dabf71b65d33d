package com.quavelor.vip.commont.beans;

/**
 * The shop of the signed-in shop owner (data of getShopBaseInfo), cached by UserInfo.
 */
public class GetStoreInfoVO {
    private String shopSigns;
    private String shopName;
    private String shopDesc;
    private String shopLogo;

    public String getShopSigns() {
        return shopSigns;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public String getShopLogo() {
        return shopLogo;
    }
}
