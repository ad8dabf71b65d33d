/*
 * Describes one product offered as a free gift inside GiveGiftVO's list: identity, pictures, stock
 * and on-sale count, sale status code, prices, tags, coupon flags, short-video links, a selection
 * flag and its SKU list. Like BigGiftVO, it is a plain holder whose setters store values unchecked
 * and whose getters return them as stored, with null, 0 or false until set. Its toString prints
 * most fields for logging but leaves out isSelect and skuList.
 */
package com.kymjs.themvp.beans.gift;

import java.util.List;

public class GiveGiftGoodsVO {

    private int productId;//产品Id
    private String productName;//产品名称
    private List<String> productPicUrl;//产品图片链接
    private String bannerPicture;//产品banner图片链接
    private String shortDesc;//产品副标题描述
    /**
     * The on-sale count is a String while stock is an int, so comparing the two needs a parse, and
     * the caller must handle null or non-numeric text here.
     */
    private String onSaleCount;//产品在售数量
    private int stock;//产品库存
    /**
     * Compare this code as a string, e.g. "4".equals(getIsOnSale()); an unset value is null, which
     * matches none of the listed codes.
     */
    private String isOnSale;//是否上架:1在售 2预售 3下架 4售罄
    private boolean isAvailable;//状态:true可用,false不可用
    private boolean isPreSale;//是否预售
    private String startTime;//上架时间
    /**
     * Kept as an int rather than a boolean, so callers test it with getIsExclusive() == 1.
     */
    private int isExclusive;//是否独占(1是 0否)
    private boolean isRush;//是否抢购(0正常 1抢购)
    private String mobileUrl;//产品h5链接
    private String price;//销售价格
    private String originPrice;//原价
    private List<String> productTags;//产品标签
    private boolean isDiscount;//是否折扣券
    private boolean isDerate;//是否减现金券
    private boolean isGiveCoupon;//是否赠礼物券
    private String shortVideoThumbnailUrl;//小视频分享缩略图
    private String shortVideoUrl;//小视频分享url
    /**
     * Has no initialiser, so it starts false; it is one of the two fields toString leaves out.
     */
    private boolean isSelect;
    /**
     * Held by reference: getSkuList returns this same list, and setSkuList stores the caller's
     * list without copying, so edits on either side are shared.
     */
    private List<GiftSkuVO> skuList;

    public String getBannerPicture() {
        return bannerPicture;
    }

    public int getIsExclusive() {
        return isExclusive;
    }

    public String getIsOnSale() {
        return isOnSale;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public String getOnSaleCount() {
        return onSaleCount;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Returns the live list, not a copy; modifying it through this getter changes this object.
     */
    public List<String> getProductPicUrl() {
        return productPicUrl;
    }

    public List<String> getProductTags() {
        return productTags;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getShortVideoThumbnailUrl() {
        return shortVideoThumbnailUrl;
    }

    public String getShortVideoUrl() {
        return shortVideoUrl;
    }

    public List<GiftSkuVO> getSkuList() {
        return skuList;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStock() {
        return stock;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isDerate() {
        return isDerate;
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    public boolean isGiveCoupon() {
        return isGiveCoupon;
    }

    public boolean isPreSale() {
        return isPreSale;
    }

    public boolean isRush() {
        return isRush;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Setter names drop the is prefix of the boolean fields while getters keep it, so setAvailable
     * pairs with isAvailable().
     */
    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setBannerPicture(String bannerPicture) {
        this.bannerPicture = bannerPicture;
    }

    public void setDerate(boolean derate) {
        isDerate = derate;
    }

    public void setDiscount(boolean discount) {
        isDiscount = discount;
    }

    public void setGiveCoupon(boolean giveCoupon) {
        isGiveCoupon = giveCoupon;
    }

    public void setIsExclusive(int isExclusive) {
        this.isExclusive = isExclusive;
    }

    public void setIsOnSale(String isOnSale) {
        this.isOnSale = isOnSale;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public void setOnSaleCount(String onSaleCount) {
        this.onSaleCount = onSaleCount;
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

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPicUrl(List<String> productPicUrl) {
        this.productPicUrl = productPicUrl;
    }

    public void setProductTags(List<String> productTags) {
        this.productTags = productTags;
    }

    public void setRush(boolean rush) {
        isRush = rush;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setShortVideoThumbnailUrl(String shortVideoThumbnailUrl) {
        this.shortVideoThumbnailUrl = shortVideoThumbnailUrl;
    }

    public void setShortVideoUrl(String shortVideoUrl) {
        this.shortVideoUrl = shortVideoUrl;
    }

    public void setSkuList(List<GiftSkuVO> skuList) {
        this.skuList = skuList;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * Concatenates the fields into one line: Strings are wrapped in single quotes, other values
     * are not, and nulls print as null. For productId 3 and stock 0 it begins
     * GiveGiftGoodsVO{productId=3, ... and shows stock=0 further on. It closes after
     * shortVideoUrl, without skuList or isSelect.
     */
    @Override
    public String toString() {
        return "GiveGiftGoodsVO{" +
                "productId=" + productId +
                ", productName='" + productName + '\'' +
                ", productPicUrl=" + productPicUrl +
                ", bannerPicture='" + bannerPicture + '\'' +
                ", shortDesc='" + shortDesc + '\'' +
                ", onSaleCount='" + onSaleCount + '\'' +
                ", stock=" + stock +
                ", isOnSale='" + isOnSale + '\'' +
                ", isAvailable=" + isAvailable +
                ", isPreSale=" + isPreSale +
                ", startTime='" + startTime + '\'' +
                ", isExclusive=" + isExclusive +
                ", isRush=" + isRush +
                ", mobileUrl='" + mobileUrl + '\'' +
                ", price='" + price + '\'' +
                ", originPrice='" + originPrice + '\'' +
                ", productTags=" + productTags +
                ", isDiscount=" + isDiscount +
                ", isDerate=" + isDerate +
                ", isGiveCoupon=" + isGiveCoupon +
                ", shortVideoThumbnailUrl='" + shortVideoThumbnailUrl + '\'' +
                ", shortVideoUrl='" + shortVideoUrl + '\'' +
                '}';
    }
}
