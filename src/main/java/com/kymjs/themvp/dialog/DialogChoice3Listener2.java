/*
 * Click handler that cancels its dialog and then reports choice 3 to the shopping-item callback.
 */
package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框选择项3监听器
 */
final class DialogChoice3Listener2 implements View.OnClickListener {
    final Dialog dialog;
    final DialogHelper.ShoppingItemCallback callback;

    DialogChoice3Listener2(Dialog dialog, DialogHelper.ShoppingItemCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled before the callback runs, so the callback sees it already
        // closing.
        dialog.cancel();
        callback.onClick(3);
    }
}
