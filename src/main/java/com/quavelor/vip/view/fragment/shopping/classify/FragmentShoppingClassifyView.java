/*
 * Supplies fragment_shopping_class as the root layout of this delegate, which declares no fields
 * or other behavior.
 */
package com.quavelor.vip.view.fragment.shopping.classify;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

public class FragmentShoppingClassifyView extends AppDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_shopping_class;
    }
}
