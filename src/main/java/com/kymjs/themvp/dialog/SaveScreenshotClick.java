/*
 * Click listener that reports code 1 to the ShoppingItemCallback. It then captures the bound
 * layout as a bitmap and saves it as a PNG named after the current time.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

final class SaveScreenshotClick implements View.OnClickListener {
    final DialogHelper.ShoppingItemCallback callback;
    final Activity activity;
    final LinearLayout layout;

    SaveScreenshotClick(DialogHelper.ShoppingItemCallback shoppingItemCallback, Activity activity,
                        LinearLayout linearLayout) {
        callback = shoppingItemCallback;
        this.activity = activity;
        layout = linearLayout;
    }

    @Override
    public void onClick(View v) {
        callback.onClick(1);
        Bitmap bitmap = SharePopupHelper.captureViewBitmap(layout);
        boolean isSuccess = ImageSaver.saveImage(activity, bitmap, System.currentTimeMillis() + ".PNG");
        // The popup is closed and the "saved" toast shown only when saving succeeds and the popup
        // still exists. If saving fails, the popup stays open and no message appears.
        if (isSuccess && SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            SharePopupHelper.popupWindow = null;
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        }

    }
}
