/*
 * Click listener that dismisses and clears the static DialogHelper.popupWindow. It calls the
 * confirm callback only when the bound text is null or empty; any other text just closes the
 * popup.
 */
package com.kymjs.themvp.dialog;

import android.view.View;

final class EmptyCheckClick implements View.OnClickListener {
    final String text;
    final DialogHelper.ConfirmCallback callback;

    EmptyCheckClick(String text1, DialogHelper.ConfirmCallback confirmCallback) {
        text = text1;
        callback = confirmCallback;
    }

    @Override
    public void onClick(View v) {
        if (DialogHelper.popupWindow != null) {
            DialogHelper.popupWindow.dismiss();
            DialogHelper.popupWindow = null;
        }
        if (text == null) {
            callback.onClick();
        } else if (text.equals("")) {
            callback.onClick();
        }
    }
}
