/*
 * Describes one product in the index page's hot list: prices and earning as text, sale and presale
 * times, stock counts, a product page address, promotion flags, two kinds of tags and deposit
 * amounts. IndexHotInfo holds a page of these. Numbers and times are kept as Strings, and yes/no
 * facts are split between boolean fields and the String isOnSale, so each kind needs its own test
 * by callers. No method derives one field from another; stock and stockCount, for example, are
 * never compared here.
 */
package com.quavelor.vip.commont.beans.index;

import com.kymjs.themvp.beans.list.tag.ListTagVO;

import java.util.List;

public class IndexHotProductBean {
    private String productId;
    private String productPicUrl;
    private String productName;
    private String price;
    private String originPrice;
    private String earning;
    /**
     * Kept as a String with no parsing, so its format is whatever the data source supplies; parse
     * it before comparing times.
     */
    private String endTime;  //结束时间

    /**
     * These are plain text tags; tagList holds structured ListTagVO tags. The two lists are set
     * independently, so one can be filled while the other is null.
     */
    private List<String> productTags;
    /**
     * A boolean field with an is prefix gets accessors without it, here isDiscount and
     * setDiscount. A field-based mapper and an accessor-based one would therefore use different
     * keys. The same holds for isGiveCoupon, isDerate, isAvailable, isPreSale and
     * isEarnestProduct.
     */
    private boolean isDiscount;
    private boolean isGiveCoupon;
    private boolean isDerate; // 满减

    /**
     * Both stock values are text, so comparing the remaining stock with the total needs a parse of
     * each; a null or non-numeric value must be handled by the caller.
     */
    private String stockCount;  //总库存
    private String mobileUrl; // 单品页链接地址
    private String stock; //剩余库存
    private boolean isAvailable;
    /**
     * Unlike the boolean isAvailable above, this is a String, and its accessors keep the prefix
     * (getIsOnSale, setIsOnSale), so its key stays isOnSale under either kind of mapper.
     */
    private String isOnSale; //是否可销售

    private String startTime;
    /**
     * isPreSale and startTime are stored separately, and nothing here checks that a presale item
     * has a start time.
     */
    private boolean isPreSale;
    private String shortDesc;
    private List<ListTagVO> tagList;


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


    public String getEarnestCouponPrice() {
        return earnestCouponPrice;
    }

    public String getEarnestMoney() {
        return earnestMoney;
    }

    public String getEarnestProInfo() {
        return earnestProInfo;
    }

    /**
     * The deposit flag is false until set, and the deposit amounts beside it stay null unless set
     * on their own.
     */
    public boolean isEarnestProduct() {
        return isEarnestProduct;
    }

    public String getRestMoney() {
        return restMoney;
    }

    public void setEarnestCouponPrice(String earnestCouponPrice) {
        this.earnestCouponPrice = earnestCouponPrice;
    }

    public void setEarnestMoney(String earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    public void setEarnestProInfo(String earnestProInfo) {
        this.earnestProInfo = earnestProInfo;
    }

    public void setEarnestProduct(boolean earnestProduct) {
        isEarnestProduct = earnestProduct;
    }

    public void setRestMoney(String restMoney) {
        this.restMoney = restMoney;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isPreSale() {
        return isPreSale;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setPreSale(boolean preSale) {
        isPreSale = preSale;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductPicUrl() {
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

    public String getEarning() {
        return earning;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<String> getProductTags() {
        return productTags;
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

    public String getStockCount() {
        return stockCount;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public String getStock() {
        return stock;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public String getIsOnSale() {
        return isOnSale;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductPicUrl(String productPicUrl) {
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

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setProductTags(List<String> productTags) {
        this.productTags = productTags;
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

    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setIsOnSale(String isOnSale) {
        this.isOnSale = isOnSale;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }
    public List<ListTagVO> getTagList() {
        return tagList;
    }

    public void setTagList(List<ListTagVO> tagList) {
        this.tagList = tagList;
    }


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
