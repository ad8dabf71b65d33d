package com.quavelor.vip.commont.beans.coupon;

/**
 * One coupon of the user (data.list of getCoupon). couponType "OFFLINE" marks a coupon used in
 * stores by its bar code; status "4" marks a used or expired one.
 */
public class CouponVO {
    private String couponType;
    private String couponBarCode;
    private String parValue;
    private String couponName;
    private String enableDate;
    private String expireDate;
    private String useTerm;
    private String status;

    public String getCouponType() {
        return couponType;
    }

    public String getCouponBarCode() {
        return couponBarCode;
    }

    public String getParValue() {
        return parValue;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getEnableDate() {
        return enableDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getUseTerm() {
        return useTerm;
    }

    public String getStatus() {
        return status;
    }
}
