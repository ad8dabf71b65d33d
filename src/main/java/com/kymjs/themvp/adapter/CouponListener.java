/*
 * Receives coupon updates through CouponCallback and passes the list to setList on the adapter
 * held by the given CouponClickListener.
 */
package com.kymjs.themvp.adapter;

import com.kymjs.themvp.beans.coupon.GainCouponVO;
import com.kymjs.themvp.callback.CouponCallback;

import java.util.List;

class CouponListener implements CouponCallback {
    final CouponClickListener panel;

    CouponListener(final CouponClickListener panel) {
        this.panel = panel;
    }

    @Override
    public void updateCoupons(List<GainCouponVO> coupons) {
        panel.adapter.setList(coupons);
    }
}
