package com.kymjs.themvp.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a drawable or mipmap resource into an image view with Glide, with the same options as
 * ImageLoader uses for URLs.
 */
public class ImageLoadUtils {

    public static void loadResource(Context context, int resId, int placeholder, int error,
                                    boolean skipMemoryCache, ImageView imageView) {
        Glide.with(context).load(resId).apply(new RequestOptions().placeholder(placeholder)
                .error(error).skipMemoryCache(skipMemoryCache)).into(imageView);
    }
}
