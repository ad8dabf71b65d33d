/*
 * Supplies the layout id; everything else comes from the inherited delegate behavior.
 */
package com.quavelor.vip.view.fragment.choiceness;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

/**
 * 精选商品
 */
public class ChoicenessView extends AppDelegate {

    @Override
    public int getRootLayoutId() {
        return R.layout.view_choiceness;
    }
}
