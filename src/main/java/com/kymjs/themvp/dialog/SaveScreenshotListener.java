/*
 * Click handler that captures the layout into a bitmap and saves it as an image named after the
 * current millisecond time. Only when the save succeeds and the share popup still exists does it
 * close that popup, reset window alpha to 1 and show a toast.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

final class SaveScreenshotListener implements View.OnClickListener {
    final Activity activity;
    final LinearLayout layout;
    final WindowManager.LayoutParams params;

    SaveScreenshotListener(Activity activity, LinearLayout layout,
            WindowManager.LayoutParams params) {
        this.activity = activity;
        this.layout = layout;
        this.params = params;
    }

    @Override public void onClick(View v) {
        Bitmap save = SharePopupHelper.captureDrawingCache(layout);
        boolean state = ImageSaver.saveImage(activity, save,
            System.currentTimeMillis() + ".JPEG");
        // When the save fails, the popup stays open and the handler shows nothing.
        if (state && SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
            SharePopupHelper.popupWindow = null;
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        }
    }
}
