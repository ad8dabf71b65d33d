package com.quavelor.vip.view.shopping.fragment;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * Product information, parameters and buy notice in three tabs over a pager (product page's second tab).
 */
public class ShopingDetailsTwoFragment extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_shopping_details_tabs;
    }
}
