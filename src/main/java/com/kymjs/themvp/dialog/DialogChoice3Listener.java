/*
 * On every click, cancels its dialog first and only then passes the number 3 to the shopping item
 * callback, with no other state read.
 */
package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogChoice3Listener implements View.OnClickListener {
    /** 弹窗 */
    final Dialog dialog;
    /** 回调函数 */
    final DialogHelper.ShoppingItemCallback callback;

    DialogChoice3Listener(Dialog dialog, DialogHelper.ShoppingItemCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();// 关闭弹窗
        callback.onClick(3);
    }
}
