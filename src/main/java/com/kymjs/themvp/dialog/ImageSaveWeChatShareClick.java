/*
 * Everything the button needs is captured when the popup is built. The popup is reached through
 * SharePopupHelper's shared static field, so closing it here also clears that field for the other
 * popup listeners, and the saved window params are used to restore the activity window.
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

/**
 * The WeChat button of the image-save popup: closes the popup, shares the captured layout with
 * text to WeChat, then reports index 2. The WeChat twin of ScreenshotSinaShareListener.
 */
final class ImageSaveWeChatShareClick implements View.OnClickListener {
    final WindowManager.LayoutParams params;
    final Activity activity;
    final LinearLayout layout;
    final String text;
    final UMShareListener shareListener;
    final DialogHelper.ShoppingItemCallback callback;

    ImageSaveWeChatShareClick(WindowManager.LayoutParams params, Activity activity,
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
            // Puts the activity window back to full opacity before the layout is captured.
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
            SharePopupHelper.popupWindow = null;
        }
        // The full capture becomes the shared image and the compressed copy only its thumbnail; a
        // null compressed copy is taken as a failed capture and shows the toast instead.
        Bitmap share = SharePopupHelper.captureDrawingCache(layout);
        Bitmap bitmapShare = SharePopupHelper.compressBitmap(share);
        if (bitmapShare != null) {
            UMImage image = new UMImage(activity, share);
            image.setThumb(new UMImage(activity, bitmapShare));
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            image.compressFormat = Bitmap.CompressFormat.PNG;
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .withText(text)
                .withMedia(image)
                .setCallback(shareListener)
                .share();
        } else {
            Toast.makeText(activity, "截图出错，请重新尝试", Toast.LENGTH_SHORT).show();
        }
        // Runs whether the share started or the capture failed, so index 2 alone doesn't tell
        // these apart.
        callback.onClick(2);
    }
}
