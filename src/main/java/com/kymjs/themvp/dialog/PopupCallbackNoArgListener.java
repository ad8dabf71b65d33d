/*
 * Closes the popup in DialogHelper.popupWindow, restores the activity window's alpha to 1 through
 * the given params, clears the shared field, then calls the no-argument confirm callback.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

final class PopupCallbackNoArgListener implements View.OnClickListener {
    final WindowManager.LayoutParams params;
    final Activity activity;
    final DialogHelper.ConfirmCallback callback;

    PopupCallbackNoArgListener(WindowManager.LayoutParams params, Activity activity,
                               DialogHelper.ConfirmCallback callback) {
        this.params = params;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.popupWindow != null) {
            DialogHelper.popupWindow.dismiss();
            params.alpha = 1f;// 恢复屏幕,如果没有这句，背景仍然变暗
            activity.getWindow().setAttributes(params);// 重新设置
            DialogHelper.popupWindow = null;
        }
        // Called outside the null check, so it runs even when the popup was already closed.
        callback.onClick();// 回调
    }
}
