/*
 * Reports choice 2 on every click; the shared DialogHelper.popupWindow is dismissed and nulled
 * first only when set, so repeated clicks reach the callback again without dismissing twice.
 */
package com.kymjs.themvp.dialog;

import android.view.View;

/** 先关闭弹窗, 再回调 */
final class PopupCallback2Listener implements View.OnClickListener {
    /** 回调函数 */
    final DialogHelper.ShoppingItemCallback callback;

    PopupCallback2Listener(DialogHelper.ShoppingItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.popupWindow != null) {
            DialogHelper.popupWindow.dismiss();
            DialogHelper.popupWindow = null;
        }
        callback.onClick(2);
    }
}
