package com.kymjs.themvp.sku.bean;

import java.util.List;

/**
 * One buyable variant of a product, as the SKU dialog offers it (built by SkuAllToSku from the
 * server's price list).
 */
public class Sku {
    /** The SKU code sent with cart and order calls. */
    private String skuId;
    /** Ids of the option values that make up this variant. */
    private List<String> ids;
    /** One chosen value per option group. */
    private List<SkuAttribute> attributes;
    private String picUrl;
    private int stock;
    /** The list price. */
    private float retailPrice;
    /** The selling price. */
    private float price;
    /** Sold on a deposit (presale). */
    private boolean earnestProduct;
    private String earnestProInfo;
    private String earnestCouponPrice;
    private String earnestMoney;
    private String restMoney;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<SkuAttribute> attributes) {
        this.attributes = attributes;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setRetailPrice(float retailPrice) {
        this.retailPrice = retailPrice;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setEarnestProduct(boolean earnestProduct) {
        this.earnestProduct = earnestProduct;
    }

    public void setEarnestProInfo(String earnestProInfo) {
        this.earnestProInfo = earnestProInfo;
    }

    public void setEarnestCouponPrice(String earnestCouponPrice) {
        this.earnestCouponPrice = earnestCouponPrice;
    }

    public void setEarnestMoney(String earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    public void setRestMoney(String restMoney) {
        this.restMoney = restMoney;
    }
}
