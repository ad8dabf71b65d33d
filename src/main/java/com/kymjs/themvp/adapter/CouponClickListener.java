/*
 * Handles the button on an unreceived coupon card. On click it passes the id of the coupon at the
 * position captured at bind time to the adapter's CouponCallback2, together with a new
 * CouponListener built from this listener.
 */
package com.kymjs.themvp.adapter;

import android.view.View;

import com.kymjs.themvp.beans.coupon.GainCouponVO;

class CouponClickListener implements View.OnClickListener {
    final int position;
    final CouponAdapter adapter;

    CouponClickListener(CouponAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.callback.callBack(adapter.coupons.get(position).getCouponId(),
                new CouponListener(this));
    }

}
