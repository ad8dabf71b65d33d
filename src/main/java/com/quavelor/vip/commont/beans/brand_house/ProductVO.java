/*
 * Carries one product shown inside a BannerListVO entry: id, name, picture, current and original
 * price, an earning amount, and a group of deposit fields. All amounts are Strings, so no
 * arithmetic happens here, and callers must parse them before comparing or summing. The deposit
 * amounts sit beside the isEarnestProduct flag, but nothing ties them together, so a caller that
 * sees the flag set must still handle null amounts.
 */
package com.quavelor.vip.commont.beans.brand_house;

public class ProductVO {
    private String originPrice;
    private String price;
    private String productId;
    private String productName;
    private String productPicUrl;
    private String earning;

    //保证金参数
    private boolean isEarnestProduct;
    //	预热保证金商品信息	String
    private String earnestProInfo;
//	保证金	String
    private String earnestMoney;
//	已有多少折扣	String
    private String earnestCouponPrice;
//	尾款	String
    private String restMoney;
    public String getOriginPrice() {
        return originPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPicUrl() {
        return productPicUrl;
    }

    public String getEarning() {
        return earning;
    }

    /**
     * Because the field carries the is prefix, the accessors are isEarnestProduct and
     * setEarnestProduct. A mapper that binds by field name uses isEarnestProduct as the key, while
     * one that binds through accessors sees earnestProduct. The flag is false until set.
     */
    public boolean isEarnestProduct() {
        return isEarnestProduct;
    }

    public String getEarnestProInfo() {
        return earnestProInfo;
    }

    public String getEarnestMoney() {
        return earnestMoney;
    }

    public String getEarnestCouponPrice() {
        return earnestCouponPrice;
    }

    public String getRestMoney() {
        return restMoney;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPicUrl(String productPicUrl) {
        this.productPicUrl = productPicUrl;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public void setEarnestProduct(boolean earnestProduct) {
        isEarnestProduct = earnestProduct;
    }

    public void setEarnestProInfo(String earnestProInfo) {
        this.earnestProInfo = earnestProInfo;
    }

    public void setEarnestMoney(String earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    public void setEarnestCouponPrice(String earnestCouponPrice) {
        this.earnestCouponPrice = earnestCouponPrice;
    }

    public void setRestMoney(String restMoney) {
        this.restMoney = restMoney;
    }

    @Override
    public String toString() {
        // Only the six basic product fields are printed; the deposit flag and amounts must be read
        // through their getters.
        return "ProductVO{" +
                "originPrice='" + originPrice + '\'' +
                ", price='" + price + '\'' +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productPicUrl='" + productPicUrl + '\'' +
                ", earning='" + earning + '\'' +
                '}';
    }
}
