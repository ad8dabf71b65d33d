package com.quavelor.vip.commont.beans;

import java.util.List;

/**
 * Tracking of one parcel (data of getExpress): carrier, tracking number and its steps.
 */
public class LogisticsDetails {
    private String deliveryTime;
    private String expressName;
    private String expressNo;
    private List<LogisticsStatusVO> expressInfo;

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public List<LogisticsStatusVO> getExpressInfo() {
        return expressInfo;
    }
}
