/*
 * Carries one product in a timed listing. It has the same product, price, stock, time-window, tag,
 * promotion, earnest and pre-sale fields as ShoppingActiveVO, plus an earning string. It is a
 * separate class and not a subclass, so a change to one does not reach the other. Apart from
 * toString, every method is a plain getter or setter that does no validation or conversion, so
 * prices, stock, times and earning remain the strings supplied. It is not Serializable.
 */
package com.quavelor.vip.commont.beans.shopping.type;

import com.kymjs.themvp.beans.list.tag.ListTagVO;

import java.util.List;

public class ShoppingTimeList {
    /**
     * productTags holds plain strings while tagList holds ListTagVO objects, and the two lists are
     * set and read independently.
     */
    private List<String> productTags;
    private List<ListTagVO> tagList;
    private String productId;
    private List<String> productPicUrl;
    private String productName;
    private String price;
    private String originPrice;
    private String stock;
    /**
     * Start and end times are strings, and this class neither parses them nor compares them.
     */
    private String startTime;
    private String endTime;
    /**
     * The is-prefixed booleans default to false and are exposed as isDiscount, setDiscount and so
     * on, so bean tools name the properties discount, giveCoupon, derate, earnestProduct, preSale
     * and available.
     */
    private boolean isDiscount;
    private boolean isGiveCoupon;
    private boolean isDerate;
    private boolean isEarnestProduct;

    /**
     * The earnest values are three separate strings next to the isEarnestProduct flag, and no
     * method ties the flag to whether they are filled.
     */
    private String earnestCouponPrice;
    private String earnestMoney;
    private String earnestProInfo;
    private boolean isPreSale;
    private String restMoney;
    public void setRestMoney(String restMoney) {
        this.restMoney = restMoney;
    }
    public String getRestMoney() {
        return restMoney;
    }

    public boolean isPreSale() {
        return isPreSale;
    }

    public void setPreSale(boolean preSale) {
        isPreSale = preSale;
    }

    public String getEarnestCouponPrice() {
        return earnestCouponPrice;
    }

    public void setEarnestCouponPrice(String earnestCouponPrice) {
        this.earnestCouponPrice = earnestCouponPrice;
    }

    public String getEarnestMoney() {
        return earnestMoney;
    }

    public void setEarnestMoney(String earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    public String getEarnestProInfo() {
        return earnestProInfo;
    }

    public void setEarnestProInfo(String earnestProInfo) {
        this.earnestProInfo = earnestProInfo;
    }

    public boolean isEarnestProduct() {
        return isEarnestProduct;
    }

    public void setEarnestProduct(boolean earnestProduct) {
        isEarnestProduct = earnestProduct;
    }

    /**
     * stockCount is independent of stock, and each has its own setter and getter.
     */
    private String stockCount;
    private String mobileUrl;
    private boolean isAvailable;
    /**
     * isOnSale is a String, so its accessors keep the full name, getIsOnSale and setIsOnSale,
     * rather than the boolean is form.
     */
    private String isOnSale;

    public void setProductTags(List<String> productTags) {
        this.productTags = productTags;
    }

    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductPicUrl(List<String> productPicUrl) {
        this.productPicUrl = productPicUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setDiscount(boolean discount) {
        isDiscount = discount;
    }

    public void setGiveCoupon(boolean giveCoupon) {
        isGiveCoupon = giveCoupon;
    }

    public void setDerate(boolean derate) {
        isDerate = derate;
    }


    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setIsOnSale(String isOnSale) {
        this.isOnSale = isOnSale;
    }

    public List<String> getProductTags() {
        return productTags;
    }

    public String getStockCount() {
        return stockCount;
    }

    public String getProductId() {
        return productId;
    }

    public List<String> getProductPicUrl() {
        return productPicUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getStock() {
        return stock;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    public boolean isGiveCoupon() {
        return isGiveCoupon;
    }

    public boolean isDerate() {
        return isDerate;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public String getIsOnSale() {
        return isOnSale;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    /**
     * shortDesc is declared after its accessors; the order of field declarations does not affect
     * them.
     */
    private String shortDesc;

    public void setTagList(List<ListTagVO> tagList) {
        this.tagList = tagList;
    }

    public List<ListTagVO> getTagList() {
        return tagList;
    }


    /**
     * earning exists only on this class, not on ShoppingActiveVO, and like the prices it is a
     * string.
     */
    private String earning;

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getEarning() {
        return earning;
    }

    /**
     * The output covers id, pictures, name, prices, stock, end time, tags, the three promotion
     * flags, stock count, link, availability and on-sale value. Start time, tag list, earnest
     * values, pre-sale, rest money, description and earning are not printed.
     */
    @Override
    public String toString() {
        return "ShoppingDetailsVO{" +
                "productId='" + productId + '\'' +
                ", productPicUrl=" + productPicUrl +
                ", productName='" + productName + '\'' +
                ", price='" + price + '\'' +
                ", originPrice='" + originPrice + '\'' +
                ", stock='" + stock + '\'' +
                ", endTime='" + endTime + '\'' +
                ", productTags=" + productTags +
                ", isDiscount=" + isDiscount +
                ", isGiveCoupon=" + isGiveCoupon +
                ", isDerate=" + isDerate +
                ", stockCount=" + stockCount +
                ", mobileUrl='" + mobileUrl + '\'' +
                ", isAvailable=" + isAvailable +
                ", isOnSale='" + isOnSale + '\'' +
                '}';
    }

}
