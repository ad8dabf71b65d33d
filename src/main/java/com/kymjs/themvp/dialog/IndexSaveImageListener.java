/*
 * Click handler that reports index 1 to the shopping-item callback, then snapshots the given
 * layout into a bitmap and saves it through ImageSaver. Only when the save succeeds and the share
 * popup is still set does it close that popup, restore window opacity and show a short toast.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

final class IndexSaveImageListener implements View.OnClickListener {
    final DialogHelper.ShoppingItemCallback callback;
    final Activity activity;
    final LinearLayout layout;
    final WindowManager.LayoutParams params;

    IndexSaveImageListener(DialogHelper.ShoppingItemCallback callback, Activity activity,
            LinearLayout layout, WindowManager.LayoutParams params) {
        this.callback = callback;
        this.activity = activity;
        this.layout = layout;
        this.params = params;
    }

    @Override public void onClick(View v) {
        // The callback fires before the capture, so it runs even when saving later fails.
        callback.onClick(1);
        Bitmap save = SharePopupHelper.captureDrawingCache(layout);
        // The file name is the current millisecond time plus ".JPEG", for example 12345 gives
        // "12345.JPEG".
        boolean state = ImageSaver.saveImage(activity, save,
            System.currentTimeMillis() + ".JPEG");
        // A failed save, or a popup that is already null, leaves the popup untouched and shows no
        // toast.
        if (state && SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
            SharePopupHelper.popupWindow = null;
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        }
    }
}
