/*
 * Click handler that captures the layout and makes a compressed thumbnail with
 * SharePopupHelper.compressBitmap. When that succeeds it shares the full capture plus the given
 * text to the WEIXIN platform via Umeng's ShareAction; otherwise it shows a toast. Unlike the Sina
 * handler it registers no share callback. Afterwards it closes the share popup and restores window
 * opacity if the popup is still set, then reports index 2.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

final class ScreenshotWeixinShareListener implements View.OnClickListener {
    final RelativeLayout layout;
    final Activity activity;
    final String text;
    final WindowManager.LayoutParams params;
    final DialogHelper.ShoppingItemCallback callback;

    ScreenshotWeixinShareListener(RelativeLayout layout, Activity activity, String text,
            WindowManager.LayoutParams params, DialogHelper.ShoppingItemCallback callback) {
        this.layout = layout;
        this.activity = activity;
        this.text = text;
        this.params = params;
        this.callback = callback;
    }

    @Override public void onClick(View v) {
        // Capture precedes dismissal here, the opposite order from the Sina handler, so the popup
        // is still showing while the layout is drawn to a bitmap.
        Bitmap share = SharePopupHelper.captureDrawingCache(layout);
        Bitmap bitmapShare = SharePopupHelper.compressBitmap(share);
        if (bitmapShare != null) {
            UMImage image = new UMImage(activity, share);//bitmap文件
            image.setThumb(new UMImage(activity, bitmapShare));
            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
            image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
            image.compressFormat = Bitmap.CompressFormat.PNG;
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .withText(text)
                .withMedia(image)
                .share();
        } else {
            Toast.makeText(activity, "截图出错，请重新尝试", Toast.LENGTH_SHORT).show();
        }
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
            SharePopupHelper.popupWindow = null;
        }
        // Reached on both the share and the toast branch.
        callback.onClick(2);
    }
}
