/*
 * Holds one takeable coupon as read-only text fields; the coupon popup lists these, and
 * CouponCallback hands back a fresh list after a coupon is taken.
 */
package com.kymjs.themvp.beans.coupon;

/**
 * A coupon that can be taken (couponReceiveList); received is "1" once taken, "0" before.
 */
public class GainCouponVO {
    private String couponId;
    private String couponName;
    /**
     * parValue, useTerm and validDate are plain text; amounts and dates are not parsed here.
     */
    private String parValue;
    private String received;
    private String remark;
    private String useTerm;
    private String validDate;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getParValue() {
        return parValue;
    }

    public String getReceived() {
        return received;
    }

    public String getRemark() {
        return remark;
    }

    public String getUseTerm() {
        return useTerm;
    }

    public String getValidDate() {
        return validDate;
    }
}
