/*
 * Returns fragment_customer_service_manage as the root layout resource id for this view delegate.
 */
package com.quavelor.vip.ui.fragment;

import com.quavelor.vip.R;
import com.kymjs.themvp.view.BaseViewDelegate;

public class FragmentCustomerServiceManageView extends BaseViewDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_customer_service_manage;
    }
}
