package com.quavelor.vip.view.store;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * Layout-only delegate of the store finder: title bar and the paged store list
 * (view_store_location_info).
 */
public class StoreLocationInfoView extends AppDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.view_store_location_info;
    }
}
