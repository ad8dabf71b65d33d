/*
 * Names the layout the base delegate inflates and defines nothing else.
 */
package com.quavelor.vip.view;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

public class SearchHotView extends AppDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.view_search_hot;
    }
}
