/*
 * Mutable holder for one order's details. It keeps identifiers, status, fee, postage, two times
 * and a tracking link, all as Strings, next to a list of ShoppingOrderVO products. Nothing is
 * parsed or checked here, so amounts and times keep whatever text the setter received, and any
 * unset field reads back as null.
 */
package com.quavelor.vip.commont.beans.shopping;

import java.util.List;

public class ShoppingOrderDetailsVO {
    private String orderId;
    private String orderNumber;
    private String orderStatus;
    /**
     * Fees are kept as text, so any arithmetic must first parse them. A malformed value fails only
     * when the caller converts it, not when it is set.
     */
    private String orderFee;
    private String createTime;
    private String lastPayTime;
    private List<ShoppingOrderVO> productList;
    private String postFee;
    private String logisticUrl;

    public String getCreateTime() {
        return createTime;
    }

    public String getLastPayTime() {
        return lastPayTime;
    }

    public String getLogisticUrl() {
        return logisticUrl;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPostFee() {
        return postFee;
    }

    public List<ShoppingOrderVO> getProductList() {
        return productList;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLastPayTime(String lastPayTime) {
        this.lastPayTime = lastPayTime;
    }

    public void setLogisticUrl(String logisticUrl) {
        this.logisticUrl = logisticUrl;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPostFee(String postFee) {
        this.postFee = postFee;
    }

    public void setProductList(List<ShoppingOrderVO> productList) {
        this.productList = productList;
    }

    /**
     * All nine fields are printed. String fields are wrapped in single quotes and productList uses
     * List.toString. A null field is printed as text, so orderId null appears as orderId='null',
     * not as an empty value. A product list of two entries prints as productList=[a, b], where a
     * and b are each entry's own toString.
     */
    @Override
    public String toString() {
        return "ShoppingOrderDetailsVO{" +
                "orderId='" + orderId + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderFee='" + orderFee + '\'' +
                ", createTime='" + createTime + '\'' +
                ", lastPayTime='" + lastPayTime + '\'' +
                ", productList=" + productList +
                ", postFee='" + postFee + '\'' +
                ", logisticUrl='" + logisticUrl + '\'' +
                '}';
    }
}
