package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.webkit.WebView;

/**
 * Long screenshots of web content.
 */
public class ImageCapture {

    /**
     * Draws the whole page of webView, not only the part on screen, on a white bitmap as wide as
     * the view. The page height is the content height in CSS pixels times the screen density.
     * The view must have been laid out.
     */
    public static Bitmap captureWebView(Activity activity, WebView webView) {
        int height = (int) (webView.getContentHeight() * activity.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), Math.max(height, webView.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        webView.draw(canvas);
        return bitmap;
    }
}
