/*
 * Carries the data for one listed product: id, picture URLs, name, prices, stock, sale window,
 * tags, promotion flags, link, and earnest and pre-sale amounts. Each field has a plain getter and
 * setter, and no method validates, converts or derives anything, so prices, stock and times stay
 * as the strings they were given. It is the element type of the hot list in ShoppingHotActiveVO
 * and of the list in both ShoppingListActive classes. Unlike several sibling classes it is not
 * Serializable.
 */
package com.quavelor.vip.commont.beans.shopping.type;

import com.kymjs.themvp.beans.list.tag.ListTagVO;

import java.util.List;

public class ShoppingActiveVO {
    private String productId;
    /**
     * The setter and getter pass the same list reference, so later changes made by the caller show
     * through the getter.
     */
    private List<String> productPicUrl;
    private String productName;
    private String price;
    private String originPrice;
    /**
     * stock and stockCount are separate strings, and nothing here links one to the other.
     */
    private String stock;
    private String endTime;
    private String startTime;
    private List<String> productTags;
    private List<ListTagVO> tagList;
    /**
     * The boolean fields carry an is prefix, but their accessors are isDiscount and setDiscount,
     * so bean-style tools see the property as discount. The same holds for the other is-prefixed
     * booleans, which stay false until set.
     */
    private boolean isDiscount;
    private boolean isGiveCoupon;
    private boolean isDerate;
    private String stockCount;
    private String mobileUrl;
    private boolean isAvailable;
    /**
     * isOnSale is a String, not a boolean, so its accessors keep the whole name: getIsOnSale and
     * setIsOnSale.
     */
    private String isOnSale;
    private boolean isPreSale;
    private String restMoney;
    private String shortDesc;

    /**
     * These earnest accessors come before their fields; the order of declarations in the class
     * does not affect them.
     */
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
     * The earnest-product flag and its three string amounts are stored independently, and nothing
     * here ties the flag to whether the amounts are filled.
     */
    private boolean isEarnestProduct;
    private String earnestCouponPrice;
    private String earnestMoney;
    private String earnestProInfo;

    public String getRestMoney() {
        return restMoney;
    }

    public void setRestMoney(String restMoney) {
        this.restMoney = restMoney;
    }

    public boolean isPreSale() {
        return isPreSale;
    }

    public void setPreSale(boolean preSale) {
        isPreSale = preSale;
    }

    public List<String> getProductTags() {
        return productTags;
    }

    public void setProductTags(List<String> productTags) {
        this.productTags = productTags;
    }

    public String getStockCount() {
        return stockCount;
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

    public String getStartTime() {
        return startTime;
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

    public void setTagList(List<ListTagVO> tagList) {
        this.tagList = tagList;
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

    public List<ListTagVO> getTagList() {
        return tagList;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    /**
     * The output covers id, pictures, name, prices, stock, end time, tags, the three promotion
     * flags, stock count, link, availability and on-sale value. Start time, tag list, earnest
     * values, pre-sale, rest money and description are not printed, so read those through their
     * getters when debugging.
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
