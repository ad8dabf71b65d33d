package com.quavelor.vip.view.store;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * Layout-only delegate of one store on the map: title bar, Baidu map, store name and address,
 * and the button that offers navigation (view_map_view).
 */
public class MapViewView extends AppDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.view_map_view;
    }
}
