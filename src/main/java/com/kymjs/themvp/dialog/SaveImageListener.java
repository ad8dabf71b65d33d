/*
 * Closes the share popup and restores window alpha first, then snapshots the layout and saves it
 * as a JPEG named by the current time in milliseconds; the toast appears only when
 * ImageSaver.saveImage returns true, and choice 1 is reported on every click.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

final class SaveImageListener implements View.OnClickListener {
    final WindowManager.LayoutParams params;
    final Activity activity;
    final RelativeLayout layout;
    final DialogHelper.ShoppingItemCallback callback;

    SaveImageListener(WindowManager.LayoutParams params, Activity activity, RelativeLayout layout, DialogHelper.ShoppingItemCallback callback) {
        this.params = params;
        this.activity = activity;
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            params.alpha = 1f;// 恢复屏幕,如果没有这句，背景仍然变暗
            activity.getWindow().setAttributes(params);// 重新设置
            SharePopupHelper.popupWindow = null;
        }

        // Capture runs after the dismissal above, whether or not a popup was showing.
        Bitmap screen = SharePopupHelper.captureDrawingCache(layout);

        if (ImageSaver.saveImage(activity, screen, System.currentTimeMillis() + ".JPEG")) {
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        }
        // Runs even when saving fails.
        callback.onClick(1);// 回调
    }
}
