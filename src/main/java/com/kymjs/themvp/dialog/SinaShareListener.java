/*
 * Shares a screenshot of the popup layout to SHARE_MEDIA.SINA through the Umeng ShareAction API.
 * It reports choice 4, then captures and compresses the layout. The full capture is attached with
 * the compressed copy as its thumbnail. Finally it closes the shared popup and restores window
 * opacity.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * 新浪分享监听器
 */
final class SinaShareListener implements View.OnClickListener {
    final DialogHelper.ShoppingItemCallback callback;
    final LinearLayout layout;
    final Activity activity;
    final WindowManager.LayoutParams params;
    final String shareText;

    SinaShareListener(DialogHelper.ShoppingItemCallback callback,
                      LinearLayout layout,
                      Activity activity,
                      String shareText,
                      WindowManager.LayoutParams params) {
        this.callback = callback;
        this.layout = layout;
        this.activity = activity;
        this.params = params;
        this.shareText = shareText;
    }

    @Override
    public void onClick(View v) {
        callback.onClick(4);
        Bitmap bitmap = SharePopupHelper.captureDrawingCache(layout);
        Bitmap compressedBitmap = SharePopupHelper.compressBitmap(bitmap);
        // The share is built only when compression returned a bitmap; otherwise a toast asks the
        // user to try again.
        if (compressedBitmap != null) {
            // 使用友盟分享
            com.umeng.socialize.media.UMImage umimage = new com.umeng.socialize.media.UMImage(activity, bitmap);
            com.umeng.socialize.media.UMImage uMImage = new com.umeng.socialize.media.UMImage(activity, compressedBitmap);
            // The full capture is the shared image, and the compressed copy serves only as its
            // thumbnail.
            umimage.setThumb(uMImage);
            umimage.compressStyle = com.umeng.socialize.media.UMImage.CompressStyle.SCALE;
            // This second assignment overrides the first, so QUALITY is the style in effect, with
            // PNG as the output format.
            umimage.compressStyle = com.umeng.socialize.media.UMImage.CompressStyle.QUALITY;
            umimage.compressFormat = Bitmap.CompressFormat.PNG;
            new com.umeng.socialize.ShareAction(activity)
                    .setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.SINA)
                    .withText(shareText)
                    .withMedia(umimage)
                    .share();
        } else {
            Toast.makeText(activity, "截图出错，请重新尝试", Toast.LENGTH_SHORT).show();
        }
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            // Alpha 1 returns the activity window to full opacity before the static popup
            // reference is cleared.
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
            SharePopupHelper.popupWindow = null;
        }
    }
}
