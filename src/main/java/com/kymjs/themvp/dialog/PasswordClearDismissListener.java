/*
 * Click handler that calls the password callback's onForgetPasswordClick and then cancels the
 * dialog, in that order.
 */
package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

final class PasswordClearDismissListener implements View.OnClickListener {
    final DialogHelper.PasswordCallback callback;
    final Dialog dialog;

    PasswordClearDismissListener(DialogHelper.PasswordCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        callback.onForgetPasswordClick();
        dialog.cancel();
    }
}
