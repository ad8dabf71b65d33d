/*
 * Click handler that first closes the share popup and restores window opacity, then captures the
 * layout to a bitmap and saves it under a millisecond-timestamp ".JPEG" name. It shows a toast
 * when the save succeeds and finally reports index 1 to the shopping-item callback.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

final class SaveImageIndexOneListener implements View.OnClickListener {
    final WindowManager.LayoutParams params;
    final Activity activity;
    final RelativeLayout layout;
    final DialogHelper.ShoppingItemCallback callback;

    SaveImageIndexOneListener(WindowManager.LayoutParams params, Activity activity,
            RelativeLayout layout, DialogHelper.ShoppingItemCallback callback) {
        this.params = params;
        this.activity = activity;
        this.layout = layout;
        this.callback = callback;
    }

    @Override public void onClick(View v) {
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
            SharePopupHelper.popupWindow = null;
        }
        // Capture happens after the popup is dismissed, whereas IndexSaveImageListener dismisses
        // only after a successful save.
        Bitmap save = SharePopupHelper.captureDrawingCache(layout);
        boolean state = ImageSaver.saveImage(activity, save,
            System.currentTimeMillis() + ".JPEG");
        if (state) {
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        }
        // The callback runs whether or not the save succeeded.
        callback.onClick(1);
    }
}
