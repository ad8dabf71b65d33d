/*
 * Carries one order as shown in an order list: identifiers, status, fee and deduction amounts,
 * creation and payment times, source, a shipping lookup link and its product lines. Every value
 * except the product list is a String, so amounts, times and the split flag must be parsed by
 * whoever reads them. It implements Serializable, so Java serialization of an instance also needs
 * the list and its OrderShoppingList elements to be serializable.
 */
package com.quavelor.vip.commont.beans;

import java.io.Serializable;
import java.util.List;

public class OrderCenterShoppingVo implements Serializable {
    
    /**
     * 订单id
     */
    private String              orderId;
    /**
     * 订单编号
     */
    private String              orderNumber;
    /**
     * 订单状态
     */
    private String              orderStatus;
    /**
     * 订单总费用
     */
    private String              orderFee;
    /**
     * 订单创建时间
     */
    private String              createTime;
    /**
     * 付款剩余时间
     */
    private String              lastPayTime;
    /**
     * 商品列表
     */
    private List<OrderShoppingList> productList;
    /**
     * 邮费
     */
    private String              postFee;
    /**
     * 快递查询地址
     */
    private String              logisticUrl;
    /**
     * 订单来源
     */
    private String              buyerFrom;
    /**
     * 是否可以拆单
     */
    private String              isTakeApart;
    /**
     * discount and reduce are stored as text like the other amounts and are only read and written
     * through their accessors; toString does not print them.
     */
    private String              discount;
    private String              reduce;
    /**
     * 优惠券抵扣
     */
    private String              useOffer;
    /**
     * 积分抵扣
     */
    private String              useCoin;
    /**
     * 订单总费用
     */
    private String totalFee;

    public String getBuyerFrom() {
        return buyerFrom;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * The split-order flag is a String rather than a boolean, so callers decide by comparing its
     * text; null means it was never set.
     */
    public String getIsTakeApart() {
        return isTakeApart;
    }

    /**
     * Returns the remaining payment time exactly as stored; no countdown or parsing happens in
     * this class.
     */
    public String getLastPayTime() {
        return lastPayTime;
    }

    public String getLogisticUrl() {
        return logisticUrl;
    }

    /**
     * orderFee and totalFee are both described as the order's total fee, yet they are separate
     * fields set independently; nothing here keeps them equal, so check which one a screen reads.
     */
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

    /**
     * Returns the stored list reference, not a copy, so changes made through it are seen by this
     * object; it is null until set.
     */
    public List<OrderShoppingList> getProductList() {
        return productList;
    }

    public String getReduce() {
        return reduce;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getUseCoin() {
        return useCoin;
    }

    public String getUseOffer() {
        return useOffer;
    }

    public void setBuyerFrom(String buyerFrom) {
        this.buyerFrom = buyerFrom;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setIsTakeApart(String isTakeApart) {
        this.isTakeApart = isTakeApart;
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

    public void setProductList(List<OrderShoppingList> productList) {
        this.productList = productList;
    }

    public void setReduce(String reduce) {
        this.reduce = reduce;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setUseCoin(String useCoin) {
        this.useCoin = useCoin;
    }

    public void setUseOffer(String useOffer) {
        this.useOffer = useOffer;
    }

    @Override
    public String toString() {
        // Prints the fields from orderId through isTakeApart; discount, reduce, useOffer, useCoin
        // and totalFee are left out of the text.
        return "OrderCenterShoppingVo{" +
                "orderId='" + orderId + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderFee='" + orderFee + '\'' +
                ", createTime='" + createTime + '\'' +
                ", lastPayTime='" + lastPayTime + '\'' +
                ", productList=" + productList +
                ", postFee='" + postFee + '\'' +
                ", logisticUrl='" + logisticUrl + '\'' +
                ", buyerFrom='" + buyerFrom + '\'' +
                ", isTakeApart='" + isTakeApart + '\'' +
                '}';
    }
}
