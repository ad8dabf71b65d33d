/*
 * Click handler that cancels its dialog and then reports code 7 to the shopping-item callback.
 */
package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener2 implements View.OnClickListener {
    final Dialog dialog;
    final DialogHelper.ShoppingItemCallback listener;

    DialogCancelListener2(Dialog dialog, DialogHelper.ShoppingItemCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        // The dialog is cancelled before the callback runs, so the callback sees it already
        // cancelled.
        listener.onClick(7);
    }
}
