/*
 * Click handler that cancels its dialog and then reports choice 4 to the shopping-item callback.
 */
package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框选择项4监听器
 */
final class DialogChoice4Listener2 implements View.OnClickListener {
    final Dialog dialog;
    final DialogHelper.ShoppingItemCallback callback;

    DialogChoice4Listener2(Dialog dialog, DialogHelper.ShoppingItemCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Cancelling before notifying means any work the callback starts happens after the dialog
        // closes.
        dialog.cancel();
        callback.onClick(4);
    }
}
