package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Cancels the share dialog, then reports choice 1 with the dialog's link to the callback.
 */
final class SharedOneListener implements View.OnClickListener {
    final Dialog dialog;
    final DialogHelper.ShareItemCallback callback;
    final String link;

    SharedOneListener(Dialog dialog, DialogHelper.ShareItemCallback callback, String link) {
        this.dialog = dialog;
        this.callback = callback;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        callback.onClick(1, link);
    }
}
