/*
 * Click handler that closes the share popup and restores window opacity first, then captures the
 * layout. It saves the bitmap with a millisecond-timestamp ".JPEG" name via ImageSaver.saveBitmap
 * and passes the result to the share callback's sharedQQ, showing a toast instead when capture
 * gives null. Index 3 goes to the shopping-item callback in every case.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

final class ScreenshotQqShareOneListener implements View.OnClickListener {
    final WindowManager.LayoutParams params;
    final Activity activity;
    final LinearLayout layout;
    final SharePopupHelper.ShareCallback shareCallback;
    final DialogHelper.ShoppingItemCallback callback;

    ScreenshotQqShareOneListener(WindowManager.LayoutParams params, Activity activity,
            LinearLayout layout, SharePopupHelper.ShareCallback shareCallback,
            DialogHelper.ShoppingItemCallback callback) {
        this.params = params;
        this.activity = activity;
        this.layout = layout;
        this.shareCallback = shareCallback;
        this.callback = callback;
    }

    @Override public void onClick(View v) {
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
            SharePopupHelper.popupWindow = null;
        }
        // Here capture comes after dismissal, the reverse of ScreenshotQqShareIndexListener's
        // order.
        Bitmap bitmapShare = SharePopupHelper.captureDrawingCache(layout);
        if (bitmapShare != null) {
            shareCallback.sharedQQ(
                ImageSaver.saveBitmap(activity, bitmapShare,
                    System.currentTimeMillis() + ".JPEG"));
        } else {
            Toast.makeText(activity, "截图出错，请重新尝试", Toast.LENGTH_SHORT).show();
        }
        // This call runs after either branch.
        callback.onClick(3);
    }
}
