/*
 * Activity that only binds AccountSaveView as its view delegate and adds no behavior of its own.
 */
package com.quavelor.vip.ui.my;

import com.quavelor.vip.view.my.AccountSaveView;
import com.kymjs.themvp.base.BaseActivity;

public class AccountSaveBase extends BaseActivity<AccountSaveView> {
    @Override
    protected Class<AccountSaveView> getDelegateClass() {
        return AccountSaveView.class;
    }

}
