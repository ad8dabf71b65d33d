/*
 * Saves a snapshot of the layout, captured by SharePopupHelper.captureDrawingCache, through
 * ImageSaver.saveImage under a file name made of the current time in milliseconds plus .JPEG. Only
 * a successful save closes the share popup, restores window alpha and shows a toast; choice 1 is
 * reported either way.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

final class SaveImageCallbackListener implements View.OnClickListener {
    final Activity activity;
    final RelativeLayout layout;
    final WindowManager.LayoutParams params;
    final DialogHelper.ShoppingItemCallback callback;

    SaveImageCallbackListener(Activity activity, RelativeLayout layout, WindowManager.LayoutParams params, DialogHelper.ShoppingItemCallback callback) {
        this.activity = activity;
        this.layout = layout;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        Bitmap screen = SharePopupHelper.captureDrawingCache(this.layout);
        if (ImageSaver.saveImage(activity, screen, System.currentTimeMillis() + ".JPEG")) {
            if (SharePopupHelper.popupWindow != null) {
                SharePopupHelper.popupWindow.dismiss();
                params.alpha = 1f;// 恢复屏幕,如果没有这句，背景仍然变暗
                activity.getWindow().setAttributes(params);// 重新设置
                SharePopupHelper.popupWindow = null;
                // The toast sits inside the null check, so a successful save with no popup showing
                // gives no toast.
                Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
            }
        }
        callback.onClick(1);// 回调
    }
}
