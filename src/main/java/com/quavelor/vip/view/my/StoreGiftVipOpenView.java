/*
 * Supplies view_store_gift_shop_vip_open as this delegate's root layout, with no widgets or
 * behavior added.
 */
package com.quavelor.vip.view.my;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

public class StoreGiftVipOpenView extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.view_store_gift_shop_vip_open;
    }
}
