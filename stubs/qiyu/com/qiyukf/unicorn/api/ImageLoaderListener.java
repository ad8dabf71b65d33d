/*
 * Stand-in for Qiyu Unicorn's ImageLoaderListener (com.qiyukf.unicorn.api): receives an image that
 * an UnicornImageLoader loaded, or the failure that it met.
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable exception);
}
