/*
 * Binds the account-security screen to its AccountSaveView delegate and adds no behaviour beyond
 * the base presenter.
 */
package com.quavelor.vip.presenter.my;

import com.quavelor.vip.delegate.my.AccountSaveView;
import com.kymjs.themvp.presenter.ActivityPresenter;

/**
 * 账户安全
 */

public class AccountSavePresenter extends ActivityPresenter<AccountSaveView> {

    @Override
    protected Class<AccountSaveView> getDelegateClass() {
        return AccountSaveView.class;
    }

}
