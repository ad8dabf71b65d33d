/*
 * Glide target that sizes an ImageView inside a LinearLayout to a fixed width. The height keeps
 * the loaded drawable's aspect ratio, and then the drawable is shown.
 */
package com.kymjs.themvp.dialog;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class PopupImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Drawable> {
    final int width;
    final ImageView imageView;

    PopupImageTarget(int i, ImageView imageView1) {
        width = i;
        imageView = imageView1;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource,
                                @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        int imageWidth = resource.getIntrinsicWidth();
        int imageHeight = resource.getIntrinsicHeight();
        Log.d("PopupActivity", "---------------------popup:"
                + imageWidth + ":" + imageHeight + ":" + width);
        // Height is width times image height over image width, in integer math. For example, width
        // 600 with a 300×200 image gives 600*200/300 = 400.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width
                * imageHeight / imageWidth);
        imageView.setLayoutParams(params);
        imageView.setImageDrawable(resource);
    }
}
