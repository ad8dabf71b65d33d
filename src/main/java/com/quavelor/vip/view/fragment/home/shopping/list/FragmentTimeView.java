/*
 * Supplies the fragment_time_view layout for this delegate and adds no other behaviour.
 */
package com.quavelor.vip.view.fragment.home.shopping.list;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

public class FragmentTimeView extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_time_view;
    }

}
