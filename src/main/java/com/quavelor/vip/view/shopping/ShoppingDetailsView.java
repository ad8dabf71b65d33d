package com.quavelor.vip.view.shopping;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * Product page: title bar with the goods/details tabs, the fragment container and the buy bar.
 */
public class ShoppingDetailsView extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.view_shopping_details;
    }
}
