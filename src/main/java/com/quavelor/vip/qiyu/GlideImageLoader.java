/*
 * Adapts Glide to the UnicornImageLoader interface so that images come back as bitmaps. loadImage
 * starts an asynchronous Glide request and passes either the decoded bitmap or a failure to the
 * listener. loadImageSync returns null on every call.
 */
package com.quavelor.vip.qiyu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class GlideImageLoader implements UnicornImageLoader {

    private Context context;

    public GlideImageLoader(Context context) {
        // Stores only the application context, not the context passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // Integer.MIN_VALUE is Glide's original-size marker. Both values are replaced only when
        // both requested sizes are positive, so width 200 with height 0 still loads at full size.
        int targetWidth = Integer.MIN_VALUE;
        int targetHeight = Integer.MIN_VALUE;
        if (width > 0 && height > 0) {
            targetWidth = width;
            targetHeight = height;
        }

        Glide
                .with(context)
                .asBitmap()
                .load(uri)
                .into(new SimpleTarget<Bitmap>(targetWidth, targetHeight) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // With a null listener, the bitmap is simply dropped.
                        if (listener != null) {
                            listener.onLoadComplete(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (listener != null) {
                            // The exception carries the requested uri so the listener can tell
                            // which load failed.
                            listener.onLoadFailed(new Exception("Image load failed: " + uri));
                        }
                    }
                });
    }

    @Override
    @Nullable
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }
}
