package com.kymjs.themvp.dialog;

import android.view.View;

/**
 * 升序: closes the sort popup, then reports 4 (price-ascending order) to the callback.
 */
final class SortUpClickListener implements View.OnClickListener {
    final DialogHelper.ShoppingItemCallback callback;

    SortUpClickListener(DialogHelper.ShoppingItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            SharePopupHelper.popupWindow = null;
        }
        callback.onClick(4);
    }
}
