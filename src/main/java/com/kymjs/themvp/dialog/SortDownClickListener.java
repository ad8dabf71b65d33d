package com.kymjs.themvp.dialog;

import android.view.View;

/**
 * 降序: closes the sort popup, then reports 3 (price-descending order) to the callback.
 */
final class SortDownClickListener implements View.OnClickListener {
    final DialogHelper.ShoppingItemCallback callback;

    SortDownClickListener(DialogHelper.ShoppingItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            SharePopupHelper.popupWindow = null;
        }
        callback.onClick(3);
    }
}
