package com.kymjs.themvp.callback;

import com.kymjs.themvp.beans.coupon.GainCouponVO;

import java.util.List;

/**
 * Hands a fresh list of takeable coupons back to the coupon popup after one was taken.
 */
public interface CouponCallback {
    void updateCoupons(List<GainCouponVO> coupons);
}
