/*
 * Click handler that cancels its dialog and then passes index 8 to the shopping-item callback, so
 * the dialog is already closing when the callback runs.
 */
package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogCancelIndexEightListener implements View.OnClickListener {
    final Dialog dialog;
    final DialogHelper.ShoppingItemCallback callback;

    DialogCancelIndexEightListener(Dialog dialog, DialogHelper.ShoppingItemCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override public void onClick(View v) {
        dialog.cancel();
        callback.onClick(8);
    }
}
