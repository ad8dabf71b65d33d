/*
 * Carries one product as display data: id, name, main picture, after-coupon price, original price
 * and estimated earning, plus a group of deposit or presale fields. Every value, money included,
 * is a String, so nothing here parses or rounds a price. A caller that compares or adds prices
 * must convert them itself. The accessors store whatever they are given without checks, so null,
 * empty or malformed text comes back unchanged.
 */
package com.quavelor.vip.commont.beans.brand.house;

/*
 "productId":"商品ID",
 "productName":"商品名称",
 "productPicUrl":"商品主图",
 "price":"券后价",
 "originPrice":"原价",
 "earning":"预估赚"
 */
public class ProductVO {
    private String originPrice;
    private String price;
    private String productId;
    private String productName;
    private String productPicUrl;
    private String earning;

    /**
     * Defaults to false, so a product counts as not deposit or presale until setEarnest(true) is
     * called. Under JavaBeans naming, the isEarnest()/setEarnest pair exposes a property called
     * earnest, while the field itself is isEarnest. A mapper that reads fields and one that reads
     * accessors therefore see different names.
     */
    private boolean isEarnest;//是否是定金或者预售
    private String earnestMoney;//定金价
    private String restMoney;//尾款
    private String earnestProInfo;//定金或者预售专区商品文字
    private String earnestCouponPrice;//定金专区商品优惠券价格

    public boolean isEarnest() {
        return isEarnest;
    }

    public void setEarnest(boolean earnest) {
        isEarnest = earnest;
    }

    public String getEarnestMoney() {
        return earnestMoney;
    }

    public void setEarnestMoney(String earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    public String getRestMoney() {
        return restMoney;
    }

    public void setRestMoney(String restMoney) {
        this.restMoney = restMoney;
    }

    public String getEarnestProInfo() {
        return earnestProInfo;
    }

    public void setEarnestProInfo(String earnestProInfo) {
        this.earnestProInfo = earnestProInfo;
    }

    public String getEarnestCouponPrice() {
        return earnestCouponPrice;
    }

    public void setEarnestCouponPrice(String earnestCouponPrice) {
        this.earnestCouponPrice = earnestCouponPrice;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPicUrl() {
        return productPicUrl;
    }

    public void setProductPicUrl(String productPicUrl) {
        this.productPicUrl = productPicUrl;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    @Override
    public String toString() {
        // Prints only the six listing fields, each in quotes, so an unset one shows as
        // price='null'. None of the five earnest fields appear in this output.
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
