/*
 * Supplies view_coupon_instruction as this delegate's root layout, with no widgets or behavior
 * added.
 */
package com.quavelor.vip.view.my;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

public class CouponInstructionView extends AppDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.view_coupon_instruction;
    }
}
