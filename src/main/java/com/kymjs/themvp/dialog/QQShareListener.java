/*
 * Handles the QQ share button. It reports choice 3, captures the popup layout as a bitmap, saves
 * it through ImageSaver and hands the result to the share callback. It then closes the shared
 * popup and restores the window's opacity.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * QQ分享监听器
 */
final class QQShareListener implements View.OnClickListener {
    final DialogHelper.ShoppingItemCallback callback;
    final LinearLayout layout;
    final SharePopupHelper.ShareCallback shareHandler;
    final Activity activity;
    final WindowManager.LayoutParams params;

    QQShareListener(DialogHelper.ShoppingItemCallback callback,
                    LinearLayout layout,
                    SharePopupHelper.ShareCallback shareHandler,
                    Activity activity,
                    WindowManager.LayoutParams params) {
        this.callback = callback;
        this.layout = layout;
        this.shareHandler = shareHandler;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        callback.onClick(3);
        // A null capture is reported with a toast; the popup is closed in either case.
        Bitmap bitmap = SharePopupHelper.captureDrawingCache(layout);
        if (bitmap != null) {
            // Each saved file is named from the current millisecond time followed by .JPEG.
            shareHandler.sharedQQ(ImageSaver.saveBitmap(activity, bitmap, System.currentTimeMillis() + ".JPEG"));
        } else {
            Toast.makeText(activity, "截图出错，请重新尝试", Toast.LENGTH_SHORT).show();
        }
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            // Setting alpha back to 1 makes the activity window fully opaque again before the
            // static popup reference is cleared.
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
            SharePopupHelper.popupWindow = null;
        }
    }
}
