/*
 * Shares a snapshot of the layout to Sina Weibo through the Umeng ShareAction with the given text,
 * attaching a compressed copy from SharePopupHelper.compressBitmap as thumbnail. The popup is
 * closed, alpha restored and choice 4 reported whether or not sharing started.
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

final class ShareSinaListener implements View.OnClickListener {
    final RelativeLayout layout;
    final Activity activity;
    final String text;
    final WindowManager.LayoutParams params;
    final DialogHelper.ShoppingItemCallback callback;

    ShareSinaListener(RelativeLayout layout, Activity activity, String text, WindowManager.LayoutParams params, DialogHelper.ShoppingItemCallback callback) {
        this.layout = layout;
        this.activity = activity;
        this.text = text;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        Bitmap screen = SharePopupHelper.captureDrawingCache(this.layout);
        Bitmap thumb = SharePopupHelper.compressBitmap(screen);
        // Only the thumbnail is checked for null; the full screen bitmap goes to UMImage as
        // returned by captureDrawingCache.
        if (thumb != null) {
            UMImage image = new UMImage(activity, screen);
            UMImage thumbImage = new UMImage(activity, thumb);
            image.setThumb(thumbImage);//缩略图
            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
            // This assignment replaces the SCALE one above, so QUALITY is the style in effect when
            // sharing.
            image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
            image.compressFormat = Bitmap.CompressFormat.PNG;
            // No callback listener is set on the ShareAction, so the share result is not reported
            // back here.
            new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).withText(text)
                    .withMedia(image)
                    .share();
        } else {
            Toast.makeText(activity, "截图出错，请重新尝试", Toast.LENGTH_SHORT).show();
        }
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            params.alpha = 1f;// 恢复屏幕,如果没有这句，背景仍然变暗
            activity.getWindow().setAttributes(params);// 重新设置
            SharePopupHelper.popupWindow = null;
        }
        callback.onClick(4);// 回调
    }
}
