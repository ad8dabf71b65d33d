/*
 * Click listener that cancels the bound Dialog and then calls the ShoppingItemCallback with code
 * 6, the same code DialogCancelClick6 sends.
 */
package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogCancelClick6Alt implements View.OnClickListener {
    final Dialog dialog;
    final DialogHelper.ShoppingItemCallback callback;

    DialogCancelClick6Alt(Dialog dialog1, DialogHelper.ShoppingItemCallback shoppingItemCallback) {
        dialog = dialog1;
        callback = shoppingItemCallback;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        callback.onClick(6);
    }
}
