package com.kymjs.themvp.callback;

/**
 * A coupon of the popup was tapped: take the coupon with this id, then report the new list to cb.
 */
public interface CouponCallback2 {
    void callBack(String couponId, CouponCallback cb);
}
