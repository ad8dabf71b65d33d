/*
 * Holds one product row with the same eleven fields and accessors as the brand house ProductVO,
 * but in the home package. The two are separate types, so a value of one cannot be passed where
 * the other is expected. Prices and earnings are Strings, taken and returned without parsing or
 * checks.
 */
package com.quavelor.vip.commont.beans.home;

/*
 "productId":"商品ID",
 "productName":"商品名称",
 "productPicUrl":"商品主图",
 "price":"券后价",
 "originPrice":"原价"
 */
public class ProductListVO {
    private String originPrice;
    private String price;
    private String productId;
    private String productName;
    private String productPicUrl;
    /**
     * Missing from the key list above, yet it is a full field with accessors like the rest.
     */
    private String earning;

    /**
     * Starts false. Under JavaBeans naming, the isEarnest()/setEarnest pair exposes a property
     * called earnest, which differs from the field name isEarnest.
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
        // Prints five fields, the listed keys only, and unset ones show as 'null'. earning and all
        // the earnest fields are left out.
        return "ProductListVO{" +
                "originPrice='" + originPrice + '\'' +
                ", price='" + price + '\'' +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productPicUrl='" + productPicUrl + '\'' +
                '}';
    }
}
