/*
 * Supplies just a root layout, reusing the details list layout that the neighbouring shopping
 * delegates also return.
 */
package com.quavelor.vip.view.shopping.fragment;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * Product information list with pull-to-refresh.
 */
public class ShoppingInfoFragment extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_shopping_details_list;
    }
}
