package com.kymjs.themvp.dialog;

import android.view.View;

/**
 * 收益排序: closes the sort popup, then reports 2 (earnings order) to the callback.
 */
final class SortEarnClickListener implements View.OnClickListener {
    final DialogHelper.ShoppingItemCallback callback;

    SortEarnClickListener(DialogHelper.ShoppingItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            SharePopupHelper.popupWindow = null;
        }
        callback.onClick(2);
    }
}
