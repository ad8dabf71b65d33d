/*
 * Click handler that cancels its dialog and then passes index 3 to the shopping-item callback. Its
 * behaviour matches DialogCancelIndexThreeListener.
 */
package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogCancelIndexThreeAltListener implements View.OnClickListener {
    final Dialog dialog;
    final DialogHelper.ShoppingItemCallback callback;

    DialogCancelIndexThreeAltListener(Dialog dialog, DialogHelper.ShoppingItemCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override public void onClick(View v) {
        dialog.cancel();
        callback.onClick(3);
    }
}
