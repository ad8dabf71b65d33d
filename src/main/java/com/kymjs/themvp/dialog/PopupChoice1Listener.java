/*
 * Closes the share popup held in SharePopupHelper's static field, clears that field, and then
 * reports choice 1 to the callback.
 */
package com.kymjs.themvp.dialog;

import android.view.View;

/**
 * 弹窗选择项1监听器
 */
final class PopupChoice1Listener implements View.OnClickListener {
    final DialogHelper.ShoppingItemCallback callback;

    PopupChoice1Listener(DialogHelper.ShoppingItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            SharePopupHelper.popupWindow = null;
        }
        callback.onClick(1);
    }
}
