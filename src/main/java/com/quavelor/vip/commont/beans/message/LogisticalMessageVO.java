/*
 * A read-only holder for one logistics message about an order's parcel. It exposes its seven text
 * fields through getters, with no setters or logic of its own.
 */
package com.quavelor.vip.commont.beans.message;

/**
 * One logistics message (data of getExpressMessage): the parcel of an order and its state.
 */
public class LogisticalMessageVO {
    private String productPicUrl;
    private String orderStatus;
    private String content;
    private String receiverName;
    private String expressName;
    private String expressNo;
    /**
     * Kept as text like the other fields; this class does no date parsing.
     */
    private String receiveTime;

    public String getProductPicUrl() {
        return productPicUrl;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getContent() {
        return content;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getReceiveTime() {
        return receiveTime;
    }
}
