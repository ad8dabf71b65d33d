/*
 * Background step that downloads a header image at a fixed aspect ratio and saves it as
 * "12345.png" through ImageSaver. It then posts LongScreenshotTask to the UI thread, passing
 * itself so that task can reach the activity, list, width and header flag.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.ExecutionException;

final class ImageUrlLoadTask implements Runnable {
    final String imageUrl;
    final Activity activity;
    final int width;
    final RecyclerView listView;
    final boolean withHeader;

    ImageUrlLoadTask(String imageUrl, Activity activity, int width, RecyclerView listView, boolean withHeader) {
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
                // get() blocks until the bitmap is ready, so run must not execute on the UI
                // thread. The height keeps a 518:1035 ratio; a width of 1035 gives 518.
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
        // Posted whether or not the URL was empty or loading failed.
        activity.runOnUiThread(new LongScreenshotTask(this));
    }
}
