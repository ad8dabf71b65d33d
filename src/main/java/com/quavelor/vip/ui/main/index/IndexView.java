/*
 * Supplies fragment_index as the root layout for IndexFragment's view delegate.
 */
package com.quavelor.vip.ui.main.index;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.BaseView;

/**
 * 首页
 */

public class IndexView extends BaseView {
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_index;
    }

}
