/*
 * Handles the share button. It reports code 4, captures the layout, builds a thumbnail, and shares
 * the full bitmap with text to the SINA platform through the UMeng share API. The shared popup is
 * closed afterwards whether or not sharing started.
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

final class ShareClickListener implements View.OnClickListener {
    final DialogHelper.ShoppingItemCallback listener;
    final LinearLayout layout;
    final Activity activity;
    final String shareText;

    ShareClickListener(DialogHelper.ShoppingItemCallback listener, LinearLayout layout, Activity activity, String shareText) {
        this.listener = listener;
        this.layout = layout;
        this.activity = activity;
        this.shareText = shareText;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(4);
        Bitmap bitmap = SharePopupHelper.captureViewBitmap(layout);
        Bitmap thumb = SharePopupHelper.compressBitmap(bitmap);
        // The thumbnail also serves as the capture check: when it is null, sharing is skipped and
        // a toast asks the user to retry.
        if (thumb != null) {
            UMImage image = new UMImage(activity, bitmap);
            image.setThumb(new UMImage(activity, thumb));
            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩
            // The second assignment wins, so quality compression is used, with PNG as the format.
            image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
            image.compressFormat = Bitmap.CompressFormat.PNG;
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .withText(shareText)
                    .withMedia(image)
                    .share();
        } else {
            Toast.makeText(activity, "截图出错，请重新尝试", Toast.LENGTH_SHORT).show();
        }
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();
            SharePopupHelper.popupWindow = null;
        }
    }

}
