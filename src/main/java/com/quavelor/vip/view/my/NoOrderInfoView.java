/*
 * Supplies the activity_no_order_info layout as this delegate's root, with no widgets or behavior
 * added.
 */
package com.quavelor.vip.view.my;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

public class NoOrderInfoView extends AppDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_no_order_info;

    }
}
