/*
 * Glide bitmap transformation that redraws each image with rounded corners. The radius is given in
 * dp and turned into pixels once, in the constructor, using the system display density. transform
 * then paints the source through a clamped BitmapShader onto an ARGB_8888 bitmap the same size as
 * the source. That bitmap comes from the pool when the pool returns one.
 */
package com.kymjs.themvp.dialog;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation{

    /**
     * Per instance, so each constructor call sets the radius for its own instance.
     */
    private float cornerRadius;

    public RoundedCornersTransformation() {
        // Default corner radius of 8 dp.
        this(8);
    }


    @Override
    public void updateDiskCacheKey(MessageDigest digest) {

    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the result keeps the source's own size.
        return roundCorners(pool, toTransform);
    }



    public RoundedCornersTransformation(int radius) {
        // Example: a radius of 8 at a density of 3.0 gives a cornerRadius of 24 pixels.
        cornerRadius = Resources.getSystem().getDisplayMetrics().density * radius;
    }

    private Bitmap roundCorners(
            BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(),Bitmap.Config.ARGB_8888);
        // A new bitmap is created only when the pool returns null.
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The rectangle below matches the source size exactly, so the shader maps source pixels
        // one to one and CLAMP only matters at the edges.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Only the rounded rectangle is painted, so the corners outside it stay as the target
        // bitmap had them.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return result;
    }
}
