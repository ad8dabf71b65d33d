package com.kymjs.themvp.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures from a URL into image views with Glide. A placeholder or error id of 0 or less
 * shows nothing while loading or on failure. skipMemoryCache fetches the picture again instead
 * of reusing the copy held in memory.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, int placeholder, int error,
                                 boolean skipMemoryCache, ImageView imageView) {
        loadImage(context, url, placeholder, error, null, skipMemoryCache, imageView);
    }

    /**
     * Same as the overload above, with a transformation (null for none) applied to the picture.
     */
    public static void loadImage(Context context, String url, int placeholder, int error,
                                 Transformation<Bitmap> transformation, boolean skipMemoryCache,
                                 ImageView imageView) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error)
                .skipMemoryCache(skipMemoryCache);
        if (transformation != null) {
            options = options.transform(transformation);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
