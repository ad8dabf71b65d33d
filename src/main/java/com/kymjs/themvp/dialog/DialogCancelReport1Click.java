/*
 * Click listener that cancels the given dialog and then passes the fixed code 1 to the callback's
 * onClick.
 */
package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogCancelReport1Click implements View.OnClickListener {

    DialogCancelReport1Click(Dialog dialog, final DialogHelper.ShoppingItemCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    final Dialog dialog;
    final DialogHelper.ShoppingItemCallback callback;

    @Override
    public void onClick(View v) {

        // The dialog is cancelled before the callback runs, so the callback sees it already
        // closing.
        dialog.cancel();
        callback.onClick(1);
    }
}
