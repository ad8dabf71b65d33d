/*
 * Mutable holder for one shipment record: tracking description, time, text and status, plus
 * delivery time, carrier name and number, order serial and the products it carries. Every field
 * except the product list is a String, and nothing here parses, validates or defaults any of them,
 * so each may be null until a setter or a parser fills it.
 */
package com.quavelor.vip.commont.beans;

import java.util.List;

public class ExpressInfoVO {

    private String expressInfoDesc;
    /**
     * Times are kept as text, with no parsing or format check here, so readers must parse them and
     * handle null themselves.
     */
    private String expressInfoTime;
    private String expressInfoText;
    private String expressInfoStatus;
    private String deliveryTime;
    private String expressName;
    private String expressNo;
    private String orderSn;
    /**
     * The getter and setter hand over the same list reference, not a copy, so changes made through
     * it are seen by this object.
     */
    private List<OrderShoppingList> productList;

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getExpressInfoDesc() {
        return expressInfoDesc;
    }

    public String getExpressInfoStatus() {
        return expressInfoStatus;
    }

    public String getExpressInfoText() {
        return expressInfoText;
    }

    public String getExpressInfoTime() {
        return expressInfoTime;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public List<OrderShoppingList> getProductList() {
        return productList;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setExpressInfoDesc(String expressInfoDesc) {
        this.expressInfoDesc = expressInfoDesc;
    }

    public void setExpressInfoStatus(String expressInfoStatus) {
        this.expressInfoStatus = expressInfoStatus;
    }

    public void setExpressInfoText(String expressInfoText) {
        this.expressInfoText = expressInfoText;
    }

    public void setExpressInfoTime(String expressInfoTime) {
        this.expressInfoTime = expressInfoTime;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setProductList(List<OrderShoppingList> productList) {
        this.productList = productList;
    }

    @Override
    public String toString() {
        // Prints all nine fields in declaration order; the product list is printed through its own
        // toString, and a null field appears as the text "null".
        return "ExpressInfoVO{" + "expressInfoDesc='" + expressInfoDesc + '\'' + ", expressInfoTime='" + expressInfoTime + '\'' + ", expressInfoText='" + expressInfoText + '\'' + ", expressInfoStatus='" + expressInfoStatus + '\'' + ", deliveryTime='" + deliveryTime + '\'' + ", expressName='" + expressName + '\'' + ", expressNo='" + expressNo + '\'' + ", orderSn='" + orderSn + '\'' + ", productList=" + productList + '}';
    }
}
