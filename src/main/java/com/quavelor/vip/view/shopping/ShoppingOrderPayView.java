package com.quavelor.vip.view.shopping;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * Order payment: order number, amounts and the WeChat / Alipay choice.
 */
public class ShoppingOrderPayView extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.view_shopping_order_pay;
    }
}
