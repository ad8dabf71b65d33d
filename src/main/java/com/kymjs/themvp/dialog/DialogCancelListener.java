/*
 * Closes the given dialog through cancel on each click, touching no shared state and calling no
 * callback.
 */
package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
    /** 弹窗 */
    final Dialog dialog;

    DialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();// 关闭弹窗
    }
}
