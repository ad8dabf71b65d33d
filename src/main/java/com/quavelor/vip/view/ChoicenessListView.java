/*
 * Only supplies the list's layout resource; the base delegate does the inflating.
 */
package com.quavelor.vip.view;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * 精选商品列表
 */
public class ChoicenessListView extends AppDelegate {


    @Override
    public int getRootLayoutId() {
        return R.layout.view_choiceness_list;
    }
}
