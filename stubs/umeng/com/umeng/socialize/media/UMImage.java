/*
 * Stand-in for Umeng share's UMImage (com.umeng.socialize.media): an image to share, with the way
 * it is to be compressed and its thumbnail.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private final Bitmap bitmap;
    private UMImage thumb;

    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
