/*
 * Click handler that dismisses the popup held in the static DialogHelper.popupWindow field when
 * that field is non-null, clears the field, and then calls the confirm callback in either case.
 */
package com.kymjs.themvp.dialog;

import android.view.View;

final class DismissDialogPopupActionListener implements View.OnClickListener {
    final DialogHelper.ConfirmCallback callback;

    DismissDialogPopupActionListener(DialogHelper.ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override public void onClick(View v) {
        if (DialogHelper.popupWindow != null) {
            DialogHelper.popupWindow.dismiss();
            DialogHelper.popupWindow = null;
        }
        callback.onClick();
    }
}
