/*
 * Glide target that sizes an ImageView inside a RelativeLayout to a fixed width. The height keeps
 * the loaded drawable's aspect ratio, and then the drawable is shown.
 */
package com.kymjs.themvp.dialog;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class PopupImageTargetRelative extends com.bumptech.glide.request.target.SimpleTarget<Drawable> {
    final int width;
    final ImageView imageView;

    PopupImageTargetRelative(int i, ImageView imageView1) {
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
        // RelativeLayout params with height = width*imageHeight/imageWidth in integer math. For
        // example, width 720 with a 1000×500 image gives 360.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width
                * imageHeight / imageWidth);
        imageView.setLayoutParams(params);
        imageView.setImageDrawable(resource);
    }
}
