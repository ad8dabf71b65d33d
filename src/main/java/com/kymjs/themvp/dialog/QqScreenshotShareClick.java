/*
 * Click listener that captures the given layout as a bitmap, saves it under a name built from the
 * current time, and passes the saved path to the share callback's sharedQQ. If the capture returns
 * null, a toast is shown instead. In both cases it then closes the shared popup, restores window
 * opacity and, last of all, reports code 3 to the item callback.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

final class QqScreenshotShareClick implements View.OnClickListener {

    QqScreenshotShareClick(RelativeLayout layout, SharePopupHelper.ShareCallback shareCallback, Activity context, WindowManager.LayoutParams params, final DialogHelper.ShoppingItemCallback callback) {
        this.layout = layout;
        this.shareCallback = shareCallback;
        this.context = context;
        this.params = params;
        this.callback=callback;
    }

    final RelativeLayout layout;
    final SharePopupHelper.ShareCallback shareCallback;
    final Activity context;
    final WindowManager.LayoutParams params;
    final DialogHelper.ShoppingItemCallback callback;

    @Override
    public void onClick(View v) {

        Bitmap loadedImage = SharePopupHelper.captureDrawingCache(layout);

        if (loadedImage != null) {

            // The file name is the millisecond time plus ".JPEG", e.g. a time of 1234 gives
            // "1234.JPEG"; whatever path ImageSaver returns is passed on as is.
            String path = ImageSaver.saveBitmap(context, loadedImage, System.currentTimeMillis() + ".JPEG");

            shareCallback.sharedQQ(path);
        } else {
            Toast.makeText(context, "截图出错，请重新尝试", Toast.LENGTH_SHORT).show();
        }

        // Runs whether or not the capture worked, so the popup is closed after every click.
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();

            params.alpha = 1.0f;
            context.getWindow().setAttributes(params);

            SharePopupHelper.popupWindow = null;
        }

        // Reported only after the popup is gone and the window is restored.
        callback.onClick(3);
    }
}
