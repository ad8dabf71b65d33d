package com.quavelor.vip.view.shopping;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * Order details: status header, address, products, amounts, presale stages, order info and the action bar.
 */
public class GoodsOrderDetailsView extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.view_goods_order_details;
    }
}
