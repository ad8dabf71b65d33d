/*
 * Closes the dialog with no callback, first resetting the shared static DialogHelper.pickerType to
 * 0 so later pickers start without the old type.
 */
package com.kymjs.themvp.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogResetCancelListener implements View.OnClickListener {
    /** 弹窗 */
    final Dialog dialog;

    DialogResetCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.pickerType = 0;// 重置滚轮类型
        dialog.cancel();// 关闭弹窗
    }
}
