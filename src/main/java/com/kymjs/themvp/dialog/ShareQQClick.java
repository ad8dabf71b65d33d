/*
 * Click listener that reports code 3 to the ShoppingItemCallback and captures the bound layout as
 * a bitmap. It saves the bitmap to a JPEG and hands the file path to the QQ share callback, and it
 * shows an error toast if the capture gives no bitmap.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

final class ShareQQClick implements View.OnClickListener {
    final DialogHelper.ShoppingItemCallback callback;
    final LinearLayout layout;
    final SharePopupHelper.ShareCallback shareCallback;
    final Activity activity;

    ShareQQClick(DialogHelper.ShoppingItemCallback shoppingItemCallback,
                 LinearLayout linearLayout,
                 SharePopupHelper.ShareCallback shareCallback1, Activity activity1) {
        callback = shoppingItemCallback;
        layout = linearLayout;
        shareCallback = shareCallback1;
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        callback.onClick(3);
        Bitmap bitmap = SharePopupHelper.captureViewBitmap(layout);
        if (bitmap != null) {
            // The file name is the current time in milliseconds. The path saveBitmap returns goes
            // to sharedQQ as it is.
            String imagePath = ImageSaver.saveBitmap(activity, bitmap,
                    System.currentTimeMillis() + ".JPEG");
            shareCallback.sharedQQ(imagePath);
        } else {
            Toast.makeText(activity, "截图出错，请重新尝试", Toast.LENGTH_SHORT).show();
        }
        // The share popup is closed whether the capture worked or not.
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            SharePopupHelper.popupWindow = null;
        }
    }
}
