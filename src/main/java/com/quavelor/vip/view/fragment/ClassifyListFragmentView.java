/*
 * Gives the fragment's layout resource to the base delegate, with no widget setup or state.
 */
package com.quavelor.vip.view.fragment;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

public class ClassifyListFragmentView extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.view_classify_fragment_list;
    }
}
