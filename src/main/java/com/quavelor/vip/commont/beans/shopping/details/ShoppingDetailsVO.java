/*
 * Carries the data for one product detail page: identity, carousel images, current and original
 * price, stock, sale window, two kinds of tag lists, promotion flags, group-buy activity, an H5
 * detail link, a banner, and presale deposit and balance values. It is a mutable bean filled
 * through one plain setter per field after default construction, and no value is derived from or
 * checked against another. Prices, times and counts are mostly strings, endEarnestTime is a
 * primitive long, and the yes/no facts held in boolean fields default to false until set.
 */
package com.quavelor.vip.commont.beans.shopping.details;

import com.kymjs.themvp.beans.ActivityInfoVO;
import com.kymjs.themvp.beans.list.tag.ListTagVO;

import java.util.List;

/**
 * 商品详情
 */

public class ShoppingDetailsVO {

    private String productId;//商品id
    private List<String> productPicUrl; //商品图片（轮播图）
    private String productName; //商品名称
    private String price;  //商品价格
    private String originPrice; //原价
    /**
     * This is a String even though it answers whether the item is in stock; the text that means
     * yes is chosen by whoever fills it.
     */
    private String stock;//是否有货
    private String endTime;//结束时间
    /**
     * Holds plain string tags. tagList below carries ListTagVO objects, and the two lists are set
     * and read separately and never merged here.
     */
    private List<String> productTags;//商品角标
    private boolean isDiscount; //是否抵扣
    private boolean isGiveCoupon; //是否满减
    private boolean isDerate; //是否减免
    /**
     * Kept separately from stock; neither value is derived from the other in this class.
     */
    private String stockCount; //库存
    private String mobileUrl; //商品详情（H5 页面）
    private boolean isAvailable; //商品是否有效
    /**
     * Kept as a String despite its is prefix, so its accessors are getIsOnSale and setIsOnSale
     * rather than the boolean style used for isPreSale.
     */
    private String isOnSale; //商品是否上架
    private boolean isPreSale;  //是否预售商品
    private String skuName; //规格描述信息 例：红色 L
    private String shortDesc;//商品几大字特点
    private ActivityInfoVO activityInfo;//拼团信息
    private String couponActive;//商品优惠券信息
    private List<ListTagVO> tagList;//商品角标
    private String startTime;//开始时间
    /**
     * 是否有预售商品
     **/
    private boolean isEarnestProduct;

    /**
     * 预售商品定金优惠后价格
     **/
    private String earnestCouponPrice;

    /**
     * 预售商品简要信息
     **/
    private String earnestProInfo;

    /**
     * 尾款支付
     **/
    private String restMoney;

    /**
     * 尾款支付提示
     **/
    private String restMoneyTip;

    /**
     * 预售商品商品定金
     **/
    private String earnestMoney;


    /**
     * 预售商品发货时间
     **/
    private String earnestSendAfter;


    /**
     * 预售商品尾款支付结束时间
     **/
    private long endEarnestTime;

    /**
     * 横幅图片
     */
    private String bannerPicture;

    /**
     * Returns the stored ActivityInfoVO reference, or null when no group-buy data was set.
     */
    public ActivityInfoVO getActivityInfo() {
        return activityInfo;
    }

    public String getBannerPicture() {
        return bannerPicture;
    }

    public String getCouponActive() {
        return couponActive;
    }

    public String getEarnestCouponPrice() {
        return earnestCouponPrice;
    }

    public String getEarnestMoney() {
        return earnestMoney;
    }

    public String getEarnestProInfo() {
        return earnestProInfo;
    }

    public String getEarnestSendAfter() {
        return earnestSendAfter;
    }

    /**
     * This is a primitive long, so an unset value reads as 0 rather than null. This class attaches
     * no unit to it.
     */
    public long getEndEarnestTime() {
        return endEarnestTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIsOnSale() {
        return isOnSale;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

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

    /**
     * Returns the stored list itself, which is null until setProductPicUrl is called, and callers
     * share it with this object.
     */
    public List<String> getProductPicUrl() {
        return productPicUrl;
    }

    public List<String> getProductTags() {
        return productTags;
    }

    public String getRestMoney() {
        return restMoney;
    }

    public String getRestMoneyTip() {
        return restMoneyTip;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStock() {
        return stock;
    }

    public String getStockCount() {
        return stockCount;
    }

    /**
     * Follows the same sharing rule as getProductPicUrl: the ListTagVO list is returned as stored,
     * or null.
     */
    public List<ListTagVO> getTagList() {
        return tagList;
    }

    /**
     * The boolean fields keep the is prefix while their setters drop it. Bean introspection
     * therefore exposes the properties available, derate, discount, earnestProduct, giveCoupon and
     * preSale, while field-based tools see names such as isAvailable.
     */
    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isDerate() {
        return isDerate;
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    public boolean isEarnestProduct() {
        return isEarnestProduct;
    }

    public boolean isGiveCoupon() {
        return isGiveCoupon;
    }

    public boolean isPreSale() {
        return isPreSale;
    }

    public void setActivityInfo(ActivityInfoVO activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * The parameter name differs from the field, so this assignment needs no this prefix; the same
     * holds for the other boolean setters.
     */
    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setBannerPicture(String bannerPicture) {
        this.bannerPicture = bannerPicture;
    }

    public void setCouponActive(String couponActive) {
        this.couponActive = couponActive;
    }

    public void setDerate(boolean derate) {
        isDerate = derate;
    }

    public void setDiscount(boolean discount) {
        isDiscount = discount;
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

    public void setEarnestSendAfter(String earnestSendAfter) {
        this.earnestSendAfter = earnestSendAfter;
    }

    /**
     * Any long is accepted, including 0 or negative values, without a check.
     */
    public void setEndEarnestTime(long endEarnestTime) {
        this.endEarnestTime = endEarnestTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGiveCoupon(boolean giveCoupon) {
        isGiveCoupon = giveCoupon;
    }

    public void setIsOnSale(String isOnSale) {
        this.isOnSale = isOnSale;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setPreSale(boolean preSale) {
        isPreSale = preSale;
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

    /**
     * Stores the caller's list by reference, so later changes to that list change the carousel
     * images seen here.
     */
    public void setProductPicUrl(List<String> productPicUrl) {
        this.productPicUrl = productPicUrl;
    }

    public void setProductTags(List<String> productTags) {
        this.productTags = productTags;
    }

    public void setRestMoney(String restMoney) {
        this.restMoney = restMoney;
    }

    public void setRestMoneyTip(String restMoneyTip) {
        this.restMoneyTip = restMoneyTip;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    public void setTagList(List<ListTagVO> tagList) {
        this.tagList = tagList;
    }

    /**
     * Builds a debug string that leaves out skuName, activityInfo, couponActive, tagList and every
     * earnest, rest and endEarnestTime value. Booleans print bare as true or false, lists print
     * through List.toString, and unset strings print as null.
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
                ", stockCount='" + stockCount + '\'' +
                ", mobileUrl='" + mobileUrl + '\'' +
                ", isAvailable=" + isAvailable +
                ", isOnSale='" + isOnSale + '\'' +
                ", isPreSale=" + isPreSale +
                ", shortDesc='" + shortDesc + '\'' +
                ", startTime='" + startTime + '\'' +
                ", bannerPicture='" + bannerPicture + '\'' +
                '}';
    }
}
