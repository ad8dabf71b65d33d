/*
 * Dismisses the popup in the static DialogHelper.popupWindow when one is set, clears that field,
 * and then reports choice 1; the callback runs even when no popup was showing.
 */
package com.kymjs.themvp.dialog;

import android.view.View;

final class PopupCallback1Listener implements View.OnClickListener {
    /** 回调函数 */
    final DialogHelper.ShoppingItemCallback callback;

    PopupCallback1Listener(final DialogHelper.ShoppingItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.popupWindow != null) {
            DialogHelper.popupWindow.dismiss();
            DialogHelper.popupWindow = null;
        }
        callback.onClick(1);
    }
}
