/*
 * Click handler that only cancels the dialog it was built with and notifies no callback
 * afterwards.
 */
package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogCancelOnlyListener implements View.OnClickListener {
    final Dialog dialog;

    DialogCancelOnlyListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        dialog.cancel();
    }
}
