package com.quavelor.vip.view.shopping;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * Add-on products towards free shipping, with the amount still missing and the done button.
 */
public class MergeGoodsView extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.view_merge_goods;
    }
}
