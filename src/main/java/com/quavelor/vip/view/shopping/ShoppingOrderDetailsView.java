package com.quavelor.vip.view.shopping;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * Order confirmation: address, products, coupon, coins, invoice, remark, amounts and the submit bar.
 */
public class ShoppingOrderDetailsView extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.view_shopping_order_details;
    }
}
