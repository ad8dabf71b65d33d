package com.kymjs.themvp.beans.coupon;

/**
 * Declares no fields or methods, so an instance carries no state of its own.
 */
public class CouponGainVO {
}
