/*
 * Background step of a long-screenshot flow. It downloads the header image at a fixed aspect ratio
 * and writes it as "12345.png" through ImageSaver. It then posts LongScreenshotTask2 to the UI
 * thread; that task looks for a file of this name and draws the list. The list, width and header
 * flag are kept only for that next step.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.ExecutionException;

final class ImageLoadAndComposeTask implements Runnable {
    final String imageUrl;
    final Activity activity;
    final int width;
    final RecyclerView listView;
    final boolean withHeader;

    ImageLoadAndComposeTask(String imageUrl, Activity activity, int width, RecyclerView listView, boolean withHeader) {
        this.imageUrl = imageUrl;
        this.activity = activity;
        this.width = width;
        this.listView = listView;
        this.withHeader = withHeader;
    }

    @Override
    public void run() {
        if (!UrlUtils.isEmptyString(imageUrl)) {
            try {
                // get() blocks until Glide finishes, so run must execute off the UI thread. The
                // height keeps a 518:1035 ratio; a width of 1080 gives 518*1080/1035 = 540.
                Bitmap bitmap = com.bumptech.glide.Glide.with(activity)
                        .asBitmap()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .load(imageUrl)
                        .submit(width,
                                518 * width / 1035)
                        .get();
                ImageSaver.saveImage(activity, bitmap, "12345.png");
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
        // Posted even when the URL is empty or loading failed. The composing step then decides
        // from whether the file exists.
        activity.runOnUiThread(new LongScreenshotTask2(this));
    }

}
