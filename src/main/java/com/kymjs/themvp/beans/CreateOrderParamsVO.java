/*
 * Serializable holder for an order being submitted: its id, fee and money figures, earnest
 * figures, rest timing and the lists of offer codes, coins and goods, each with a getter and
 * setter. Money values are strings, not numbers, so arithmetic on them needs parsing;
 * restStartTime is a long and isEarnestProduct a boolean. No serialVersionUID is declared, so Java
 * derives one from the class shape, and any added or removed field stops older serialized copies
 * from reading back.
 */
package com.kymjs.themvp.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 订单提交
 */
public class CreateOrderParamsVO implements Serializable {
    // 物流费说明
    private String isShowFreeFreightFee = "N";
    /**
     * Starts as "0", just as isShowFreeFreightFee above starts as "N"; all other fields are null,
     * 0 or false until set.
     */
    private String freeFreightfee = "0";
    private String orderId;
    private String totalFee;
    private String earning;
    private String restMoney;
    private String reduce;
    private String discount;
    private String restSendTime;
    /**
     * The only long field; restSendTime beside it is a String.
     */
    private long restStartTime;
    private String earnestMoney;
    private String earnestAfaterCouponPrice;
    private String earnestCouponPrice;
    /**
     * Accessors are isEarnestProduct and setEarnestProduct, so JavaBeans tools see a property
     * named earnestProduct, not isEarnestProduct.
     */
    private boolean isEarnestProduct;
    private String earnestProInfo;

    /**
     * Java serialization writes these lists too, so if they hold entries, OfferCodeVO,
     * QuavelorCodeVO and GoodsVO must be Serializable or writing an instance fails with
     * NotSerializableException.
     */
    private List<OfferCodeVO> offerCodes;
    private List<QuavelorCodeVO> coins;
    private List<GoodsVO> productList;

    /**
     * Getters hand out the stored list itself, so a caller that edits it changes this object.
     */
    public List<QuavelorCodeVO> getCoins() {
        return coins;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEarnestAfaterCouponPrice() {
        return earnestAfaterCouponPrice;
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

    public String getEarning() {
        return earning;
    }

    public String getFreeFreightfee() {
        return freeFreightfee;
    }

    public String getIsShowFreeFreightFee() {
        return isShowFreeFreightFee;
    }

    public List<OfferCodeVO> getOfferCodes() {
        return offerCodes;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<GoodsVO> getProductList() {
        return productList;
    }

    public String getReduce() {
        return reduce;
    }

    public String getRestMoney() {
        return restMoney;
    }

    public String getRestSendTime() {
        return restSendTime;
    }

    public long getRestStartTime() {
        return restStartTime;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public boolean isEarnestProduct() {
        return isEarnestProduct;
    }

    public void setCoins(List<QuavelorCodeVO> coins) {
        this.coins = coins;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEarnestAfaterCouponPrice(String earnestAfaterCouponPrice) {
        this.earnestAfaterCouponPrice = earnestAfaterCouponPrice;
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

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public void setFreeFreightfee(String freeFreightfee) {
        this.freeFreightfee = freeFreightfee;
    }

    public void setIsShowFreeFreightFee(String isShowFreeFreightFee) {
        this.isShowFreeFreightFee = isShowFreeFreightFee;
    }

    public void setOfferCodes(List<OfferCodeVO> offerCodes) {
        this.offerCodes = offerCodes;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductList(List<GoodsVO> productList) {
        this.productList = productList;
    }

    public void setReduce(String reduce) {
        this.reduce = reduce;
    }

    public void setRestMoney(String restMoney) {
        this.restMoney = restMoney;
    }

    public void setRestSendTime(String restSendTime) {
        this.restSendTime = restSendTime;
    }

    public void setRestStartTime(long restStartTime) {
        this.restStartTime = restStartTime;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    @Override
    public String toString() {
        // Logs only the order id, total fee, earning, offer codes and coins; the product list and
        // other amounts do not appear.
        return "CreateOrderParamsVO{" +
                "orderId='" + orderId + '\'' +
                ", totalFee='" + totalFee + '\'' +
                ", earning='" + earning + '\'' +
                ", offerCodes=" + offerCodes +
                ", coins=" + coins +
                '}';
    }
}
