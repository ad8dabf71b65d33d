/*
 * Read-only record of one shared coin, with its share, receipt, return and use details. Every
 * field is a String with a getter and no setter, so values are filled by reflection and not
 * checked or interpreted here.
 */
package com.quavelor.vip.commont.beans.coupon;

/**
 * One shared quavelor coin (data.list of shareList): who received it and what became of it.
 */
public class QuavelorRecord {
    private String denomination;
    private String title;
    /**
     * Receive, return and use statuses are separate fields; this class neither links them nor
     * checks their values.
     */
    private String receiveStatus;
    private String shareTime;
    private String coinId;
    private String receiveTime;
    private String receiverNikename;
    private String receiverHeadImg;
    private String returnTime;
    private String returnStatus;
    private String useStatus;

    public String getDenomination() {
        return denomination;
    }

    public String getTitle() {
        return title;
    }

    public String getReceiveStatus() {
        return receiveStatus;
    }

    public String getShareTime() {
        return shareTime;
    }

    public String getCoinId() {
        return coinId;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getReceiverNikename() {
        return receiverNikename;
    }

    public String getReceiverHeadImg() {
        return receiverHeadImg;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public String getReturnStatus() {
        return returnStatus;
    }

    public String getUseStatus() {
        return useStatus;
    }
}
