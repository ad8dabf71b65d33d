/*
 * Click handler that cancels its dialog, then calls the share-item callback with index 2 and an
 * empty string as its second argument.
 */
package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogCancelTextTwoListener implements View.OnClickListener {
    final Dialog dialog;
    final DialogHelper.ShareItemCallback callback;

    DialogCancelTextTwoListener(Dialog dialog, DialogHelper.ShareItemCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override public void onClick(View v) {
        dialog.cancel();
        callback.onClick(2, "");
    }
}
