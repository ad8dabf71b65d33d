/*
 * Click handler that captures the layout and saves the bitmap through ImageSaver.saveBitmap,
 * passing that call's result to the share callback's sharedQQ. When the capture returns null it
 * shows a toast instead. It then closes the share popup and restores window opacity if the popup
 * is still set, and reports index 3 to the shopping-item callback.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

final class ScreenshotQqShareIndexListener implements View.OnClickListener {
    final RelativeLayout layout;
    final SharePopupHelper.ShareCallback shareCallback;
    final Activity activity;
    final WindowManager.LayoutParams params;
    final DialogHelper.ShoppingItemCallback callback;

    ScreenshotQqShareIndexListener(RelativeLayout layout, SharePopupHelper.ShareCallback callback,
            Activity activity, WindowManager.LayoutParams params,
            DialogHelper.ShoppingItemCallback shoppingItemCallback) {
        this.layout = layout;
        // The constructor's parameter named callback is the share callback, while the
        // shopping-item callback arrives as the last argument.
        shareCallback = callback;
        this.activity = activity;
        this.params = params;
        this.callback = shoppingItemCallback;
    }

    @Override public void onClick(View v) {
        // Capture runs while the popup is still showing; the popup is dismissed only after the
        // share has been handed off.
        Bitmap bitmapShare = SharePopupHelper.captureDrawingCache(layout);
        if (bitmapShare != null) {
            shareCallback.sharedQQ(
                ImageSaver.saveBitmap(activity, bitmapShare,
                    System.currentTimeMillis() + ".JPEG"));
        } else {
            Toast.makeText(activity, "截图出错，请重新尝试", Toast.LENGTH_SHORT).show();
        }
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
            SharePopupHelper.popupWindow = null;
        }
        // This call is reached on both the share branch and the toast branch.
        callback.onClick(3);
    }
}
