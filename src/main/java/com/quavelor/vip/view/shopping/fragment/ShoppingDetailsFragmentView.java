package com.quavelor.vip.view.shopping.fragment;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * Product detail list that loads more at the bottom.
 */
public class ShoppingDetailsFragmentView extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_shopping_details_list;
    }
}
