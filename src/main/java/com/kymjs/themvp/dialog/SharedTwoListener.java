package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Cancels the share dialog, then reports choice 2 with the dialog's link to the callback.
 */
final class SharedTwoListener implements View.OnClickListener {
    final Dialog dialog;
    final DialogHelper.ShareItemCallback callback;
    final String link;

    SharedTwoListener(Dialog dialog, DialogHelper.ShareItemCallback callback, String link) {
        this.dialog = dialog;
        this.callback = callback;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        callback.onClick(2, link);
    }
}
