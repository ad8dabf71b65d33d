/*
 * Renders a RecyclerView's full content, including rows that are off screen, into one tall bitmap.
 * It binds a fresh view holder for every adapter position, caches each row's drawing-cache bitmap,
 * then stacks the bitmaps top to bottom on a canvas. When needhead is set, position 0 is replaced
 * by the first page of the ViewPager inside it. The share entry points hand their work to runnable
 * tasks on new threads, and scaleBitmap resizes a bitmap to exact dimensions.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kymjs.themvp.R;

public class ListScreenshot {
    /**
     * @Description 截取RecyclerView视图生成Bitmap
     */
    public static Bitmap captureList(RecyclerView view, boolean needhead, ImageView iv) {
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            // The cache limit is one eighth of the maximum heap in kilobytes; for example, a 256
            // MB heap gives 262144 / 8 = 32768.
            int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024);
            int cacheSieze = cacheSize / 8;
            com.bumptech.glide.util.LruCache bitmaps = new com.bumptech.glide.util.LruCache<>(cacheSieze);
            // rowbitmap records the header outcome: 0 means no header handling, 1 means the header
            // page was captured, and 2 means a header was requested but no page bitmap was
            // available.
            int rowbitmap = 0;//头部是特殊布局，特殊截图
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // Each row is measured at the list's exact width with unbounded height, so it
                // takes its natural height. It is then laid out at the origin before its drawing
                // cache is built.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(),
                        holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                if (i == 0 && needhead) {
                    Bitmap drawingCache = null;
                    // With needhead set, the first row's layout must contain R.id.viewPager; only
                    // its first child page is captured, and that page is also shown in iv.
                    ViewPager vp = holder.itemView.findViewById(R.id.viewPager);
                    View childAt = vp.getChildAt(0);
                    if (childAt != null) {
                        drawingCache = childAt.getDrawingCache();
                    }
                    if (drawingCache != null) {
                        rowbitmap = 1;
                        height += drawingCache.getHeight();
                        iv.setImageBitmap(drawingCache);
                        bitmaps.put(String.valueOf(i), drawingCache);
                    } else {
                        rowbitmap = 2;
                    }
                } else {
                    Bitmap drawingCache = holder.itemView.getDrawingCache();
                    if (drawingCache != null) {
                        bitmaps.put(String.valueOf(i), drawingCache);
                    }
                }
                // When needhead is set, the header row's own measured height is never added; only
                // its page bitmap's height counts, and only if the page was captured.
                if (!(i == 0 && needhead)) {
                    height += holder.itemView.getMeasuredHeight();
                }
            }
            // A null adapter, an empty adapter, or rows that all measure zero high yield null
            // rather than a zero-height bitmap.
            if (height == 0) {
                return null;
            }

            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = view.getBackground();
            // Only a plain color background is painted under the rows; any other drawable leaves
            // the bitmap transparent there.
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }
            int top = 0;
            for (int i = 0; i < size; i++) {
                // When the header page was unavailable, position 0 is left out entirely and the
                // remaining rows start at the top.
                if (rowbitmap == 2) {
                    if (i <= 0) {
                        continue;
                    } else {
                        Bitmap bitmap = (Bitmap) bitmaps.get(String.valueOf(i));
                        if (bitmap == null) {
                            continue;
                        }
                        bigCanvas.drawBitmap(bitmap, 0, top, paint);
                        top += bitmap.getHeight();
                        bitmap.recycle();
                    }
                } else {
                    Bitmap bitmap = (Bitmap) bitmaps.get(String.valueOf(i));
                    // A row missing from the cache is skipped and adds no space; this happens when
                    // its drawing cache was null or the entry was evicted.
                    if (bitmap == null) {
                        continue;
                    }
                    bigCanvas.drawBitmap(bitmap, 0, top, paint);
                    top += bitmap.getHeight();
                    // The header page bitmap is kept because iv displays it; every other row
                    // bitmap is recycled once drawn.
                    if (!(i == 0 && rowbitmap == 1)) {
                        bitmap.recycle();
                    }
                }
            }
        }
        return bigBitmap;
    }

    public static void shareRecyclerView(Activity activity, RecyclerView view, boolean needhead, String type,
                                         int days) {
        new Thread(new ImageUrlLoadTask(type, activity, days, view, needhead)).start();
    }

    public static void shareRecyclerViewPaged(Activity activity, RecyclerView view, boolean needhead, String type,
                                              int days, int heiht) {
        new Thread(new ImageLoadAndComposeTask(type, activity, days, view, needhead)).start();
    }

    public static Bitmap scaleBitmap(Bitmap source, int targetWidth, int targetHeight) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        Matrix matrix = new Matrix();
        // The scale factors stretch the source to exactly the target size, so the aspect ratio can
        // change: 200x100 to 100x100 scales x by 0.5 and y by 1.0.
        matrix.postScale((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight);

        return Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, true);
    }
}
