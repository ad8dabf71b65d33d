/*
 * Holds a coupon's id, name, type and value as read-only text, Serializable so it can travel
 * between screens.
 */
package com.kymjs.themvp.beans;

import java.io.Serializable;

/**
 * A coupon that can pay part of an order.
 */
public class OfferCodeVO implements Serializable {
    private String offerCodeId;
    private String offerCodeName;
    /**
     * Nothing here interprets offerType or offerValue.
     */
    private String offerType;
    private String offerValue;

    public String getOfferCodeId() {
        return offerCodeId;
    }

    public String getOfferCodeName() {
        return offerCodeName;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getOfferValue() {
        return offerValue;
    }
}
