/*
 * Supplies the layout resource for a category list screen delegate and adds no other behaviour.
 */
package com.quavelor.vip.view.fragment.home.shopping.list;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * 分类列表View 显示三级
 */

public class FragmentSecondTypeView extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_view_two_type;
    }

}
