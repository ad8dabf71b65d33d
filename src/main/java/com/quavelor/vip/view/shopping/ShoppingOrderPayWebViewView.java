package com.quavelor.vip.view.shopping;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * H5 cashier: title bar, a progress bar and the WebView.
 */
public class ShoppingOrderPayWebViewView extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.view_shopping_order_pay_web_view;
    }
}
