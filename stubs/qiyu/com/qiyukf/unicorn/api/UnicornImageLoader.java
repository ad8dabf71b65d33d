/*
 * Stand-in for Qiyu Unicorn's UnicornImageLoader (com.qiyukf.unicorn.api): the image loader the
 * app hands to the chat SDK.
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
