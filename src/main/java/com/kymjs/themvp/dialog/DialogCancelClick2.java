/*
 * Click listener that cancels the bound Dialog and then calls the ShoppingItemCallback with code
 * 2, so the callback runs after the dialog is cancelled.
 */
package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogCancelClick2 implements View.OnClickListener {
    final Dialog dialog;
    final DialogHelper.ShoppingItemCallback callback;

    DialogCancelClick2(Dialog dialog1, DialogHelper.ShoppingItemCallback shoppingItemCallback) {
        dialog = dialog1;
        callback = shoppingItemCallback;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        callback.onClick(2);
    }
}
