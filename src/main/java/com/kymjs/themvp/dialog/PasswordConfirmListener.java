/*
 * Click handler that reads the current password from texts[0] and hands it to the password
 * callback, closing the dialog afterwards. It does this only when the text is non-null and at
 * least six characters long.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

final class PasswordConfirmListener implements View.OnClickListener {
    final String[] texts;
    final Activity activity;
    final DialogHelper.PasswordCallback callback;
    final Dialog dialog;

    PasswordConfirmListener(String[] texts, Activity activity,
                                   DialogHelper.PasswordCallback callback, Dialog dialog) {
        this.texts = texts;
        this.activity = activity;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        // A null entry and a too-short entry both show the same toast, return early and leave the
        // dialog open.
        if (texts[0] == null) {
            Toast.makeText(activity, "请输入完整密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (texts[0].length() < 6) {
            Toast.makeText(activity, "请输入完整密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // For example, a 5-character entry stops at the length check, while a 6-character entry
        // reaches the callback before the dialog is cancelled.
        callback.onPasswordInput(texts[0]);
        dialog.cancel();
    }
}
