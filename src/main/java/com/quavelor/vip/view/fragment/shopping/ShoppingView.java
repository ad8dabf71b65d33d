/*
 * Supplies view_shopping as this delegate's root layout and adds no widgets or behavior.
 */
package com.quavelor.vip.view.fragment.shopping;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

public class ShoppingView extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.view_shopping;
    }

}
