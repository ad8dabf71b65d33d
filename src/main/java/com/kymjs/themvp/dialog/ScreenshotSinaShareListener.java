/*
 * Click handler that shares a layout screenshot to the Sina platform through the Umeng
 * ShareAction. It first closes the share popup and restores window opacity, then captures the
 * layout and builds a compressed copy with SharePopupHelper.compressBitmap. When that copy is
 * non-null it shares the full capture as the image, with the compressed copy as thumbnail,
 * together with the given text. If the copy is null it shows a toast instead. Index 4 goes to the
 * shopping-item callback in every case.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

final class ScreenshotSinaShareListener implements View.OnClickListener {
    final WindowManager.LayoutParams params;
    final Activity activity;
    final LinearLayout layout;
    final String text;
    final UMShareListener shareListener;
    final DialogHelper.ShoppingItemCallback callback;

    ScreenshotSinaShareListener(WindowManager.LayoutParams params, Activity activity,
            LinearLayout layout, String text, UMShareListener shareListener,
            DialogHelper.ShoppingItemCallback callback) {
        this.params = params;
        this.activity = activity;
        this.layout = layout;
        this.text = text;
        this.shareListener = shareListener;
        this.callback = callback;
    }

    @Override public void onClick(View v) {
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
            SharePopupHelper.popupWindow = null;
        }
        Bitmap share = SharePopupHelper.captureDrawingCache(layout);
        Bitmap bitmapShare = SharePopupHelper.compressBitmap(share);
        // Only the compressed copy is tested for null; the raw capture is what becomes the main
        // image.
        if (bitmapShare != null) {
            UMImage image = new UMImage(activity, share);//bitmap文件
            image.setThumb(new UMImage(activity, bitmapShare));
            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
            image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
            image.compressFormat = Bitmap.CompressFormat.PNG;
            // The share outcome is delivered to the supplied shareListener, which this handler
            // neither inspects nor waits for before reporting index 4.
            new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                .withText(text)
                .withMedia(image)
                .setCallback(shareListener)
                .share();
        } else {
            Toast.makeText(activity, "截图出错，请重新尝试", Toast.LENGTH_SHORT).show();
        }
        callback.onClick(4);
    }
}
