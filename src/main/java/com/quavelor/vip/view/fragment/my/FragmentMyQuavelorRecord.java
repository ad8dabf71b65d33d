/*
 * Supplies the layout resource for the points history page delegate; nothing else is overridden.
 */
package com.quavelor.vip.view.fragment.my;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * 我的积分历史页面
 */

public class FragmentMyQuavelorRecord extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_quavelor_center_record;
    }

}
