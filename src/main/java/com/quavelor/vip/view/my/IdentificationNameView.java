/*
 * Supplies view_identification_name as this delegate's root layout, with no widgets or behavior
 * added.
 */
package com.quavelor.vip.view.my;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

public class IdentificationNameView extends AppDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.view_identification_name;
    }
}
