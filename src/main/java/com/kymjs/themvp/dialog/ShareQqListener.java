/*
 * Shares a snapshot of the layout to QQ by saving it through ImageSaver.saveBitmap and handing the
 * returned path to qqCallback.sharedQQ; a null snapshot only shows an error toast. The share popup
 * is then closed with window alpha restored, and choice 3 is reported, on both paths.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

final class ShareQqListener implements View.OnClickListener {
    final RelativeLayout layout;
    final SharePopupHelper.ShareCallback qqCallback;
    final Activity activity;
    final WindowManager.LayoutParams params;
    final DialogHelper.ShoppingItemCallback callback;

    ShareQqListener(RelativeLayout layout, SharePopupHelper.ShareCallback qqCallback, Activity activity, WindowManager.LayoutParams params, DialogHelper.ShoppingItemCallback callback) {
        this.layout = layout;
        this.qqCallback = qqCallback;
        this.activity = activity;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        Bitmap screen = SharePopupHelper.captureDrawingCache(this.layout);
        if (screen != null) {
            // The file name is the current time in milliseconds plus .JPEG, so each click writes a
            // new name unless two clicks share a millisecond.
            String path = ImageSaver.saveBitmap(activity, screen, System.currentTimeMillis() + ".JPEG");
            qqCallback.sharedQQ(path);
        } else {
            Toast.makeText(activity, "截图出错，请重新尝试", Toast.LENGTH_SHORT).show();
        }
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            params.alpha = 1f;// 恢复屏幕,如果没有这句，背景仍然变暗
            activity.getWindow().setAttributes(params);// 重新设置
            SharePopupHelper.popupWindow = null;
        }
        callback.onClick(3);// 回调
    }
}
