/*
 * Click listener that cancels the given dialog and then reports code 3 to the callback's onClick.
 */
package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogCancelReport3Click implements View.OnClickListener {


    DialogCancelReport3Click(Dialog dialog, final DialogHelper.ShoppingItemCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    final Dialog dialog;
    final DialogHelper.ShoppingItemCallback callback;

    @Override
    public void onClick(View v) {

        // The dialog is cancelled before the code is reported, whatever the callback then does.
        dialog.cancel();
        callback.onClick(3);
    }
}
