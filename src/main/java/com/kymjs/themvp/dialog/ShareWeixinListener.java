/*
 * Shares a snapshot of the layout to WeChat through Umeng's ShareAction with empty text, attaching
 * a thumbnail made by SharePopupHelper.compressBitmap; when that thumbnail is null only an error
 * toast appears. The share popup is then dismissed with window alpha set back to 1, and choice 2
 * is reported.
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

final class ShareWeixinListener implements View.OnClickListener {
    final RelativeLayout layout;
    final Activity activity;
    final WindowManager.LayoutParams params;
    final DialogHelper.ShoppingItemCallback callback;

    ShareWeixinListener(RelativeLayout layout, Activity activity, WindowManager.LayoutParams params, DialogHelper.ShoppingItemCallback callback) {
        this.layout = layout;
        this.activity = activity;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Bitmap screen = SharePopupHelper.captureDrawingCache(this.layout);
        Bitmap thumb = SharePopupHelper.compressBitmap(screen);
        // The null test covers the thumbnail alone; screen goes into UMImage unchecked.
        if (thumb != null) {
            UMImage image = new UMImage(activity, screen);
            UMImage thumbImage = new UMImage(activity, thumb);
            image.setThumb(thumbImage);//缩略图
            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
            // Replaces the SCALE assignment just above, leaving QUALITY as the compress style.
            image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
            image.compressFormat = Bitmap.CompressFormat.PNG;
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withText("")
                    .withMedia(image).share();
        } else {
            Toast.makeText(activity, "截图出错，请重新尝试", Toast.LENGTH_SHORT).show();
        }
        // Closing runs after share() returns, on both branches.
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            params.alpha = 1f;// 恢复屏幕,如果没有这句，背景仍然变暗
            activity.getWindow().setAttributes(params);// 重新设置
            SharePopupHelper.popupWindow = null;
        }
        // Reported on every click, including when the capture failed.
        callback.onClick(2);
    }
}
