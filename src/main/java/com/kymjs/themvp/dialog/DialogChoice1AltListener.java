/*
 * Cancels the dialog and then reports choice 1 to the callback, so the callback runs after cancel
 * was requested, and it runs on every click.
 */
package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogChoice1AltListener implements View.OnClickListener {
    /** 弹窗 */
    final Dialog dialog;
    /** 回调函数 */
    final DialogHelper.ShoppingItemCallback callback;

    DialogChoice1AltListener(Dialog dialog, DialogHelper.ShoppingItemCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();// 关闭弹窗
        callback.onClick(1);
    }
}
