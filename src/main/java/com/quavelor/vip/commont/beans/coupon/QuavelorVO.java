/*
 * A plain holder for one coin record of the user. It has getters only and no setters, so the class
 * itself never fills or changes a value. Every field is text: amounts, dates and status reach
 * callers exactly as stored, and callers must parse them before comparing or adding.
 */
package com.quavelor.vip.commont.beans.coupon;

/**
 * One quavelor coin of the user (data.list of getQuavelor).
 */
public class QuavelorVO {
    private String inviter;
    private String receiveDate;
    /**
     * Kept as text, not a number, so summing coin values needs a parse at the caller.
     */
    private String parValue;
    private String coinName;
    private String enableDate;
    private String expireDate;
    private String orderNumber;
    private String submitTime;
    private String orderId;
    /**
     * Compared as a string by whoever reads it; this class gives no fixed set of values.
     */
    private String status;
    private String expireText;
    private String coinId;

    public String getInviter() {
        return inviter;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public String getParValue() {
        return parValue;
    }

    public String getCoinName() {
        return coinName;
    }

    public String getEnableDate() {
        return enableDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getExpireText() {
        return expireText;
    }

    public String getCoinId() {
        return coinId;
    }
}
