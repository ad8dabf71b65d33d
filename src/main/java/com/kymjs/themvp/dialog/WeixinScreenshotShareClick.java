/*
 * Click listener that shares a screenshot of the given layout to SHARE_MEDIA.WEIXIN through
 * Umeng's ShareAction. The capture goes through SharePopupHelper.compressBitmap to make a
 * thumbnail, which is attached to the full image before sharing. A null thumbnail leads to a toast
 * instead. Either way, the shared popup is then closed, window opacity is restored and code 2 goes
 * to the item callback.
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

final class WeixinScreenshotShareClick implements View.OnClickListener {

    WeixinScreenshotShareClick(RelativeLayout layout, Activity context, WindowManager.LayoutParams params, final DialogHelper.ShoppingItemCallback callback) {
        this.layout = layout;
        this.context = context;
        this.params = params;
        this.callback = callback;
    }

    final RelativeLayout layout;
    final Activity context;
    final WindowManager.LayoutParams params;
    final DialogHelper.ShoppingItemCallback callback;

    @Override
    public void onClick(View v) {

        Bitmap screenshot = SharePopupHelper.captureDrawingCache(layout);

        // The share depends on this result, not on the raw capture being non-null.
        Bitmap finalCut = SharePopupHelper.compressBitmap(screenshot);

        if (finalCut != null) {

            // The uncompressed capture is what gets shared; the compressed one is only its
            // thumbnail.
            UMImage imagelocal = new UMImage(context, screenshot);

            UMImage thumb = new UMImage(context, finalCut);

            imagelocal.setThumb(thumb);

            imagelocal.compressStyle = UMImage.CompressStyle.SCALE;
            // This overrides the SCALE set just above, leaving QUALITY.
            imagelocal.compressStyle = UMImage.CompressStyle.QUALITY;
            imagelocal.compressFormat = Bitmap.CompressFormat.PNG;

            new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(imagelocal).share();
        } else
            Toast.makeText(context, "截图出错，请重新尝试", Toast.LENGTH_SHORT).show();


        // Closing happens on both paths, so a failed capture still closes the popup.
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();

            params.alpha = 1.0f;
            context.getWindow().setAttributes(params);

            SharePopupHelper.popupWindow = null;
        }

        // Reported last, once the popup is gone.
        callback.onClick(2);
    }
}
