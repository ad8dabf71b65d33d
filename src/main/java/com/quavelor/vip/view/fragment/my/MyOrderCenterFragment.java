package com.quavelor.vip.view.fragment.my;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * 我的订单中心
 */

public class MyOrderCenterFragment extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_my_order_center;
    }

}
