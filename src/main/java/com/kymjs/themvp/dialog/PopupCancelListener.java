package com.kymjs.themvp.dialog;

import android.view.View;

/**
 * The counterpart of EmptyCheckClick on showPopupDialog's second button: always closes the
 * popup, and calls the confirm callback only when that button has a text, that is, when it was
 * shown.
 */
final class PopupCancelListener implements View.OnClickListener {
    final String text;
    final DialogHelper.ConfirmCallback callback;

    PopupCancelListener(String text, DialogHelper.ConfirmCallback callback) {
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (DialogHelper.popupWindow != null) {
            DialogHelper.popupWindow.dismiss();
            DialogHelper.popupWindow = null;
        }
        if (text != null && !text.equals("")) {
            callback.onClick();
        }
    }
}
