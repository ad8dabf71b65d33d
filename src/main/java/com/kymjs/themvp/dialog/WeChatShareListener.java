/*
 * Shares a screenshot of the popup layout to SHARE_MEDIA.WEIXIN through the Umeng ShareAction API
 * after reporting choice 2. It then closes the popup held in SharePopupHelper's static field.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * 微信分享监听器
 */
final class WeChatShareListener implements View.OnClickListener {
    final DialogHelper.ShoppingItemCallback callback;
    final LinearLayout layout;
    final Activity activity;
    final String shareText;

    WeChatShareListener(DialogHelper.ShoppingItemCallback callback,
                        LinearLayout layout,
                        Activity activity,
                        String shareText) {
        this.callback = callback;
        this.layout = layout;
        this.activity = activity;
        this.shareText = shareText;
    }

    @Override
    public void onClick(View v) {
        callback.onClick(2);
        // This capture uses captureViewBitmap, whereas the QQ and Sina handlers use
        // captureDrawingCache.
        Bitmap bitmap = SharePopupHelper.captureViewBitmap(layout);
        Bitmap compressedBitmap = SharePopupHelper.compressBitmap(bitmap);
        // A share happens only when the compressed copy is non-null; otherwise the user sees a
        // retry toast.
        if (compressedBitmap != null) {
            // 使用友盟分享
            com.umeng.socialize.media.UMImage umimage = new com.umeng.socialize.media.UMImage(activity, bitmap);
            com.umeng.socialize.media.UMImage uMImage = new com.umeng.socialize.media.UMImage(activity, compressedBitmap);
            // The full capture is shared with the compressed copy as its thumbnail; QUALITY
            // overrides SCALE, and PNG is the output format.
            umimage.setThumb(uMImage);
            umimage.compressStyle = com.umeng.socialize.media.UMImage.CompressStyle.SCALE;
            umimage.compressStyle = com.umeng.socialize.media.UMImage.CompressStyle.QUALITY;
            umimage.compressFormat = Bitmap.CompressFormat.PNG;
            new com.umeng.socialize.ShareAction(activity)
                    .setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN)
                    .withText(shareText)
                    .withMedia(umimage)
                    .share();
        } else {
            Toast.makeText(activity, "截图出错，请重新尝试", Toast.LENGTH_SHORT).show();
        }
        // Unlike the QQ and Sina handlers, this one does not reset the window's alpha; the popup
        // is only dismissed and its static reference cleared.
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            SharePopupHelper.popupWindow = null;
        }
    }
}
