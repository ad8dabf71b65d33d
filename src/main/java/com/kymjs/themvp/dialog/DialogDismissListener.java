/*
 * Click handler that cancels its dialog and then reports code 1 to the shopping-item callback.
 */
package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final DialogHelper.ShoppingItemCallback listener;

    DialogDismissListener(Dialog dialog, DialogHelper.ShoppingItemCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // The callback runs only after the dialog has been cancelled.
        listener.onClick(1);
    }
}
