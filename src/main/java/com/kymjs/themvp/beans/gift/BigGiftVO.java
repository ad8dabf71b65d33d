/*
 * Describes one product in a gift list: identity, pictures and tags, stock and sale status,
 * prices, coupon flags, short-video links, key/value attributes, SKU list, and brand and
 * store-manager details. It is a plain holder with paired getters and setters and no validation,
 * so every value comes back exactly as stored; unset references are null, ints are 0 and booleans
 * are false. The only logic is toString, which builds a one-line dump for logging, with the
 * KeyValueVO and GiftSkuVO lists printed through their own toString.
 */
package com.kymjs.themvp.beans.gift;

import com.kymjs.themvp.beans.help.KeyValueVO;

import java.util.List;

public class BigGiftVO {
    private int productId; //商品id
    private String productName; //商品名称
    /**
     * Held as given; the class neither checks for null or empty nor removes duplicates, so code
     * that shows the first picture must test both cases itself.
     */
    private List<String> productPicUrl; //商品图片
    private List<String> productTags;   //商品标签
    private String bannerPicture; //商品banner图片
    private String shortDesc; //简短说明
    private int stock; //库存
    /**
     * Kept as a String code rather than an int, so comparisons must use string equality, e.g.
     * "1".equals(getIsOnSale()), since == on strings compares references.
     */
    private String isOnSale; //1在售,2预售,3已下架
    /**
     * Like the other is-prefixed booleans, its getter keeps the name as isAvailable() but its
     * setter drops the prefix as setAvailable(boolean).
     */
    private boolean isAvailable;  //商品状态 true 可用,false 不可用
    private boolean isPreSale; //是否预售
    /**
     * It is the only field with an initialiser, and false is also Java's default, so the effect is
     * the same either way; toString does not print it.
     */
    private boolean isSelect = false;
    private String startTime; //售卖时间
    /**
     * Stored as an int, unlike the String-coded isOnSale, so it is compared with == against
     * numbers.
     */
    private int isExclusive;  //是否团购
    private boolean isRush;  //是否抢购
    private String mobileUrl;//商品h5地址
    /**
     * Both prices are Strings and this class does no arithmetic on them, so any discount or
     * comparison must parse them first and cope with null or non-numeric text.
     */
    private String price;
    private String originPrice;
    private boolean isDiscount;
    private boolean isDerate;

    private boolean isGiveCoupon;//是否有赠礼物券
    private String shortVideoThumbnailUrl;
    private String shortVideoUrl;
    private String introduction;
    private List<KeyValueVO> attrs;//商品key,value
    private List<GiftSkuVO> skuList;
    /**
     * Holds 0 when no value was ever set, since int fields default to 0.
     */
    private int brandId;
    private String brandName;//品牌名称
    private String brandLogoUrl;//品牌log
    private String brandDesc;//品牌描述
    /**
     * These store-manager fields repeat for each product the details BigGiftNewVO also holds once
     * for the whole list; this class keeps its own values and nothing here syncs the two.
     */
    private String shopIntroduce;//店长介绍
    private String shopBackImg;//店长背景图片
    private String storeMgrRealname;//店长真实姓名
    private String storeMgrNikename;//店长昵称 店主名称
    private String storeMgrPhone;//店主电话
    private String storeMgrHeadImg;//店主头像图片
    private String storeMgrId;//店主id

    /**
     * Returns the stored list reference, not a copy, so changes made through it alter this object;
     * the same holds for every list getter below.
     */
    public List<KeyValueVO> getAttrs() {
        return attrs;
    }

    public String getBannerPicture() {
        return bannerPicture;
    }

    public String getBrandDesc() {
        return brandDesc;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getIntroduction() {
        return introduction;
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

    public List<String> getProductPicUrl() {
        return productPicUrl;
    }

    public List<String> getProductTags() {
        return productTags;
    }

    public String getShopBackImg() {
        return shopBackImg;
    }

    public String getShopIntroduce() {
        return shopIntroduce;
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

    public void setAttrs(List<KeyValueVO> attrs) {
        this.attrs = attrs;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setBannerPicture(String bannerPicture) {
        this.bannerPicture = bannerPicture;
    }

    public void setBrandDesc(String brandDesc) {
        this.brandDesc = brandDesc;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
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

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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

    /**
     * This is the only setter for a field that toString leaves out, so selection changes never
     * show in logged output.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShopBackImg(String shopBackImg) {
        this.shopBackImg = shopBackImg;
    }

    public void setShopIntroduce(String shopIntroduce) {
        this.shopIntroduce = shopIntroduce;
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

    /**
     * Stores the caller's list without copying, so later edits to that list are visible here too.
     */
    public void setSkuList(List<GiftSkuVO> skuList) {
        this.skuList = skuList;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStock(int stock) {
        this.stock = stock;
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

    /**
     * Builds the text by concatenation: String fields are wrapped in single quotes, while numbers,
     * booleans and lists are not, and null prints as null. For productId 7, productName "Tea" and
     * a null productPicUrl it starts BigGiftVO{productId=7, productName='Tea', productPicUrl=null,
     * ... It ends after shopBackImg, so isSelect and the store-manager real name, nickname, phone,
     * head image and id are never included.
     */
    @Override
    public String toString() {
        return "BigGiftVO{" +
                "productId=" + productId +
                ", productName='" + productName + '\'' +
                ", productPicUrl=" + productPicUrl +
                ", productTags=" + productTags +
                ", bannerPicture='" + bannerPicture + '\'' +
                ", shortDesc='" + shortDesc + '\'' +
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
                ", isDiscount=" + isDiscount +
                ", isDerate=" + isDerate +
                ", isGiveCoupon=" + isGiveCoupon +
                ", shortVideoThumbnailUrl='" + shortVideoThumbnailUrl + '\'' +
                ", shortVideoUrl='" + shortVideoUrl + '\'' +
                ", introduction='" + introduction + '\'' +
                ", attrs=" + attrs +
                ", skuList=" + skuList +
                ", brandId=" + brandId +
                ", brandName='" + brandName + '\'' +
                ", brandLogoUrl='" + brandLogoUrl + '\'' +
                ", brandDesc='" + brandDesc + '\'' +
                ", shopIntroduce='" + shopIntroduce + '\'' +
                ", shopBackImg='" + shopBackImg + '\'' +
                '}';
    }
}
