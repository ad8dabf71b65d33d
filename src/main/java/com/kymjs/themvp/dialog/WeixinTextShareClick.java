/*
 * Click listener that reports code 2 to the item callback first, then shares a screenshot of the
 * given LinearLayout together with shareText to SHARE_MEDIA.WEIXIN. If the compressed thumbnail is
 * null, a toast is shown instead of sharing. Because the callback fires first, it runs even if
 * capture or sharing later throws, and it runs before the popup is closed. The listener ends by
 * closing the shared popup and restoring window opacity.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

final class WeixinTextShareClick implements View.OnClickListener {


    WeixinTextShareClick(final DialogHelper.ShoppingItemCallback callback,LinearLayout layout, Activity context,String shareText, WindowManager.LayoutParams params) {
        this.callback=callback;
        this.layout=layout;
        this.context=context;
        this.shareText=shareText;
        this.params=params;
    }

    final DialogHelper.ShoppingItemCallback callback;
    final LinearLayout layout;
    final Activity context;
    final String shareText;
    final WindowManager.LayoutParams params;

    @Override
    public void onClick(View v) {

        // Called before any capture, so the callback sees the popup still open.
        callback.onClick(2);

        Bitmap screenshot = SharePopupHelper.captureDrawingCache(layout);

        // The share below depends on this thumbnail being non-null.
        Bitmap finalCut = SharePopupHelper.compressBitmap(screenshot);

        if (finalCut != null) {

            // The full capture is the shared image, with the compressed bitmap as its thumbnail.
            UMImage imagelocal = new UMImage(context, screenshot);

            UMImage thumb = new UMImage(context, finalCut);

            imagelocal.setThumb(thumb);

            imagelocal.compressStyle = UMImage.CompressStyle.SCALE;
            // The second assignment replaces the first, so compressStyle is QUALITY.
            imagelocal.compressStyle = UMImage.CompressStyle.QUALITY;
            imagelocal.compressFormat = Bitmap.CompressFormat.PNG;

            // withText sends shareText alongside the image in the same share action.
            new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withText(shareText)
                    .withMedia(imagelocal).share();
        } else
            Toast.makeText(context, "截图出错，请重新尝试", Toast.LENGTH_SHORT).show();

        // Runs on both the share and the toast path; clearing the static field afterwards makes a
        // repeat close do nothing.
        if (SharePopupHelper.popupWindow != null) {
            SharePopupHelper.popupWindow.dismiss();

            params.alpha = 1.0f;
            context.getWindow().setAttributes(params);

            SharePopupHelper.popupWindow = null;
        }
    }
}
