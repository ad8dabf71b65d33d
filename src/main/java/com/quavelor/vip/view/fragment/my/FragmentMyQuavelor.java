/*
 * Supplies the layout resource for the asset page delegate; nothing else is overridden.
 */
package com.quavelor.vip.view.fragment.my;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * 我的资产页面
 */

public class FragmentMyQuavelor extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_quavelor_center;
    }

}
