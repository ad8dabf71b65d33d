/*
 * Activity whose only code names AdviertisementContentView as the view delegate its base activity
 * creates.
 */
package com.quavelor.vip.ui;

import com.quavelor.vip.view.AdviertisementContentView;
import com.kymjs.themvp.base.BaseActivity;

public class AdviertisementContentBase extends BaseActivity<AdviertisementContentView> {

    @Override
    protected Class<AdviertisementContentView> getDelegateClass() {
        return AdviertisementContentView.class;
    }
}
