/*
 * Carries one gift-shop page: a list of BigGiftVO products plus share text and the shop and
 * store-manager details that go with them. It has no logic of its own. Every field is null until
 * its setter runs, and each getter hands back exactly what was last set, so callers must handle
 * null for any value the source never supplied. The store-manager fields here are separate from
 * the same-named fields on each BigGiftVO, and nothing in this class copies values between the
 * two.
 */
package com.kymjs.themvp.beans.gift;

import java.util.List;

public class BigGiftNewVO {
    /*
    *   "productList":
        "shareContent": 分享主题
        "shareTitle": 分享标题
        "shopBackImg": 商城背景
        "shopIntroduce": 商城介绍
        "shopIntroduceTitle": 商城标题介绍
        "storeMgrHeadImg": 店长头像
        "storeMgrId":
        "storeMgrNikename": 店长昵称
    * */
    private List<BigGiftVO> productList;
    private String shareContent;
    private String shareTitle;
    private String shopBackImg;
    private String shopIntroduce;
    private String shopIntroduceTitle;
    private String storeMgrHeadImg;
    private String storeMgrId;
    private String storeMgrNikename;
    private String storeMgrPhone;
    private String storeMgrRealname;

    /**
     * Returns the stored list reference itself, not a copy, so adding or removing items through it
     * changes this object's list; it is null until setProductList is called.
     */
    public List<BigGiftVO> getProductList() {
        return productList;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShopBackImg() {
        return shopBackImg;
    }

    public String getShopIntroduce() {
        return shopIntroduce;
    }

    public String getShopIntroduceTitle() {
        return shopIntroduceTitle;
    }

    public String getStoreMgrHeadImg() {
        return storeMgrHeadImg;
    }

    public String getStoreMgrId() {
        return storeMgrId;
    }

    public String getStoreMgrNikename() {
        return storeMgrNikename;
    }

    public String getStoreMgrPhone() {
        return storeMgrPhone;
    }

    public String getStoreMgrRealname() {
        return storeMgrRealname;
    }

    /**
     * Keeps the caller's list as given, with no copy and no null check, so later changes the
     * caller makes to that list show through getProductList.
     */
    public void setProductList(List<BigGiftVO> productList) {
        this.productList = productList;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShopBackImg(String shopBackImg) {
        this.shopBackImg = shopBackImg;
    }

    public void setShopIntroduce(String shopIntroduce) {
        this.shopIntroduce = shopIntroduce;
    }

    public void setShopIntroduceTitle(String shopIntroduceTitle) {
        this.shopIntroduceTitle = shopIntroduceTitle;
    }

    public void setStoreMgrHeadImg(String storeMgrHeadImg) {
        this.storeMgrHeadImg = storeMgrHeadImg;
    }

    public void setStoreMgrId(String storeMgrId) {
        this.storeMgrId = storeMgrId;
    }

    public void setStoreMgrNikename(String storeMgrNikename) {
        this.storeMgrNikename = storeMgrNikename;
    }

    public void setStoreMgrPhone(String storeMgrPhone) {
        this.storeMgrPhone = storeMgrPhone;
    }

    public void setStoreMgrRealname(String storeMgrRealname) {
        this.storeMgrRealname = storeMgrRealname;
    }
}
