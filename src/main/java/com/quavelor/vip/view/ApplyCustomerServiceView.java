/*
 * Names the layout the themvp delegate inflates for this screen; it binds no widgets.
 */
package com.quavelor.vip.view;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.AppDelegate;

public class ApplyCustomerServiceView extends AppDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.view_apply_customer_service;
    }
}
