/*
 * Handles the save button. It reports code 1, captures the given layout as a bitmap and saves it
 * under a timestamp name with a .JPEG extension. On success it closes the shared popup.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

final class SaveImageClickListener implements View.OnClickListener {
    final DialogHelper.ShoppingItemCallback listener;
    final Activity activity;
    final LinearLayout layout;

    SaveImageClickListener(DialogHelper.ShoppingItemCallback listener, Activity activity, LinearLayout layout) {
        this.listener = listener;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(1);
        Bitmap bitmap = SharePopupHelper.captureViewBitmap(layout);
        boolean flag = ImageSaver.saveImage(activity, bitmap, System.currentTimeMillis() + ".JPEG");
        // The success toast appears only if the popup was still open. A saved image with no open
        // popup shows no toast.
        if (flag) {
            if (SharePopupHelper.popupWindow != null) {
                SharePopupHelper.popupWindow.dismiss();
                SharePopupHelper.popupWindow = null;
                Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
