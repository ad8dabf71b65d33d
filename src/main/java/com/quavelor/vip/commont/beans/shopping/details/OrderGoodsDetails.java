/*
 * Describes one product line within an order: product id, name, image, price, quantity, spec text,
 * logistics link, item id, after-sales and gift flags, and a short description; OrderDetailsVO
 * keeps a list of these. Every value is a String with a plain getter and setter and no checks. It
 * implements Serializable, and because all its fields are Strings they can all be written by Java
 * serialization.
 */
package com.quavelor.vip.commont.beans.shopping.details;

import java.io.Serializable;

/*
订单中商品的详细信息
 */

public class OrderGoodsDetails implements Serializable{

    //商品编号
    private String productId;

    //商品名称
    private String name;

    //图片
    private String picUrl;

    //价格
    private String price;

    //数量
    private String number;

    //规格信息
    private String specInfo;

    //物流信息的地址
    private String logisticUrl;

    //订单商品项编号
    private String orderItemId;

    //是否可以申请售后
    private String isCanApplyService;

    //是否是赠品
    private String isGift;

    //是否是赠品
    private String is_present;

    //商品简介
    private String shortDesc;

    public String getIsCanApplyService() {
        return isCanApplyService;
    }

    public String getIsGift() {
        return isGift;
    }

    /**
     * is_present is a second gift flag next to isGift. The two are stored independently and
     * nothing here keeps them consistent. Its accessors keep the underscore, so bean introspection
     * sees a property named is_present.
     */
    public String getIs_present() {
        return is_present;
    }

    public String getLogisticUrl() {
        return logisticUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * The quantity is text, so a caller that multiplies it by price must parse both strings
     * itself.
     */
    public String getNumber() {
        return number;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    /**
     * The flag is kept as a String. Which text means yes or no is decided by the caller and not
     * checked here.
     */
    public void setIsCanApplyService(String isCanApplyService) {
        this.isCanApplyService = isCanApplyService;
    }

    public void setIsGift(String isGift) {
        this.isGift = isGift;
    }

    public void setIs_present(String is_present) {
        this.is_present = is_present;
    }

    public void setLogisticUrl(String logisticUrl) {
        this.logisticUrl = logisticUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }

    /**
     * Leaves is_present and shortDesc out of the text, and prints unset fields as null.
     */
    @Override
    public String toString() {
        return "OrderGoodsDetails{" +
                "productId='" + productId + '\'' +
                ", name='" + name + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", price='" + price + '\'' +
                ", number='" + number + '\'' +
                ", specInfo='" + specInfo + '\'' +
                ", logisticUrl='" + logisticUrl + '\'' +
                ", orderItemId='" + orderItemId + '\'' +
                ", isCanApplyService='" + isCanApplyService + '\'' +
                ", isGift='" + isGift + '\'' +
                '}';
    }
}
