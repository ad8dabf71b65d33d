/*
 * Dismisses the popup held in the static SharePopupHelper.popupWindow, sets window alpha back to 1
 * through the given params, and clears the field; nothing happens when the field is already null.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

final class PopupDismissListener implements View.OnClickListener {
    final WindowManager.LayoutParams params;
    final Activity activity;

    PopupDismissListener(WindowManager.LayoutParams params, Activity activity) {
        this.params = params;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            params.alpha = 1f;// 恢复屏幕,如果没有这句，背景仍然变暗
            activity.getWindow().setAttributes(params);// 重新设置
            // Once null, repeated clicks skip the whole block.
            SharePopupHelper.popupWindow = null;
        }
    }
}
