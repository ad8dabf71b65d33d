/*
 * Click listener that reports code 2 to the ShoppingItemCallback and captures the bound layout. It
 * shares the capture to WeChat through the Umeng ShareAction, with the bound text and a compressed
 * thumbnail. If no thumbnail can be made, it shows an error toast instead, and the share popup is
 * closed either way.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

final class ShareWeChatClick implements View.OnClickListener {
    final DialogHelper.ShoppingItemCallback callback;
    final LinearLayout layout;
    final Activity activity;
    final String text;

    ShareWeChatClick(DialogHelper.ShoppingItemCallback shoppingItemCallback,
                     LinearLayout linearLayout, Activity activity1, String text) {
        callback = shoppingItemCallback;
        layout = linearLayout;
        activity = activity1;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        callback.onClick(2);
        Bitmap bitmap = SharePopupHelper.captureViewBitmap(layout);
        // Only thumb is null-checked; the full bitmap is what gets shared, and thumb is attached
        // as its preview.
        Bitmap thumb = SharePopupHelper.compressBitmap(bitmap);
        if (thumb != null) {
            UMImage umImage = new UMImage(activity, bitmap);
            umImage.setThumb(new UMImage(activity, thumb));
            umImage.compressStyle = UMImage.CompressStyle.SCALE;
            // This later assignment replaces SCALE, so QUALITY is the compress style Umeng uses.
            umImage.compressStyle = UMImage.CompressStyle.QUALITY;
            umImage.compressFormat = Bitmap.CompressFormat.PNG;
            // The share goes to the WEIXIN platform with the bound text and the captured image as
            // media.
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withText(text)
                    .withMedia(umImage)
                    .share();
        } else {
            Toast.makeText(activity, "截图出错，请重新尝试", Toast.LENGTH_SHORT).show();
        }
        // The popup is dismissed and its static reference cleared after either branch.
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            SharePopupHelper.popupWindow = null;
        }
    }
}
