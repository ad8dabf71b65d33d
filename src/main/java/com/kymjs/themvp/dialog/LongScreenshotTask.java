/*
 * Builds one tall bitmap of every RecyclerView item, including rows that are off screen. It saves
 * that bitmap as a PNG and posts an UpdateTypeVO event of type 36 when the save succeeds. With
 * withHeader set, item 0 is replaced by a scaled header image read from a fixed file, or left out
 * when that file is missing. Each item is bound into a fresh ViewHolder, measured, laid out and
 * drawn from its drawing cache. The pieces are then stacked top to bottom on the list's background
 * colour.
 */
package com.kymjs.themvp.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.themvp.R;
import com.kymjs.themvp.beans.UpdateTypeVO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class LongScreenshotTask implements Runnable {
    final ImageUrlLoadTask owner;

    LongScreenshotTask(ImageUrlLoadTask imageUrlLoadTask) {
        owner = imageUrlLoadTask;
    }

    @Override
    public void run() {
        // Header image path under external storage. If no file is there, pic stays null and item 0
        // is later left out.
        String filepath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/gailen/shared/12345.png";
        try {
            Bitmap pic = null;
            File file = new File(filepath);
            if (file.exists()) {
                FileInputStream in = new FileInputStream(filepath);
                try {
                    pic = BitmapFactory.decodeStream(in);
                } finally {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
                // Scales to the card width W minus common_dp20, keeping a 1035:518 ratio. For
                // example, W 1080 and dp20 of 60 give 1020 × 510, since 1020*518/1035 truncates to
                // 510.
                pic = ListScreenshot.scaleBitmap(pic, owner.width - owner.activity.getResources()
                                .getDimensionPixelOffset(R.dimen.common_dp20),
                        ((owner.width - owner.activity.getResources()
                                .getDimensionPixelOffset(R.dimen.common_dp20)) * 518 / 1035));
            }
            Bitmap bm = null;
            RecyclerView.Adapter adapter = owner.listView.getAdapter();
            RecyclerView.ViewHolder holder = null;
            Bitmap cacheBitmap = null;
            // With no adapter, bm stays null and the null bitmap goes to saveImage.
            if (adapter != null) {
                int size = adapter.getItemCount();
                Paint paint = new Paint();

                int height = 0;
                // Max heap in KB divided by 8. Glide's LruCache counts one unit per entry by
                // default, so this limits how many bitmaps are kept, not their bytes.
                final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
                final int cacheSize = maxMemory / 8;
                com.bumptech.glide.util.LruCache<String, Bitmap> bitmapMap = new com.bumptech.glide.util.LruCache<>(cacheSize);
                // 1: the first item is replaced by the header image, 2: header image missing, the first item is skipped
                int showPulic = 0;
                // Each row is bound into a new holder and measured at the list's exact width with
                // unbounded height. This gives its full natural height even when the row is not on
                // screen.
                for (int i = 0; i < size; i++) {
                    int viewType = adapter.getItemViewType(i);
                    holder = adapter.createViewHolder(owner.listView, viewType);
                    adapter.onBindViewHolder(holder, i);
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(owner.listView.getWidth(),
                            View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(),
                            holder.itemView.getMeasuredHeight());
                    holder.itemView.setDrawingCacheEnabled(true);
                    holder.itemView.buildDrawingCache();
                    // In header mode item 0 never stores its own view. Its slot holds pic when the
                    // file was read (state 1), or stays empty (state 2).
                    if (i == 0 && owner.withHeader) {
                        if (pic != null) {
                            bitmapMap.put(String.valueOf(i), pic);
                            height += pic.getHeight();
                            showPulic = 1;
                        } else {
                            showPulic = 2;
                        }
                    } else {
                        cacheBitmap = holder.itemView.getDrawingCache();
                        if (cacheBitmap != null) {
                            bitmapMap.put(String.valueOf(i), cacheBitmap);
                            height += cacheBitmap.getHeight();
                        }
                    }
                    // Only the bitmaps that are stored and drawn add to the total height.
                }
                // Nothing measurable was captured, so the task returns without saving or posting
                // an event.
                if (height == 0) {
                    return;
                }
                // 创建对应大小的bitmap
                bm = Bitmap.createBitmap(owner.listView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bm);
                // Only a plain colour background is painted; any other drawable leaves the bitmap
                // transparent behind the rows.
                Drawable bgDrawable = owner.listView.getBackground();
                if (bgDrawable instanceof ColorDrawable) {
                    ColorDrawable colorDrawable = (ColorDrawable) bgDrawable;
                    int color = colorDrawable.getColor();
                    canvas.drawColor(color);
                }
                // height is reused here as the running y offset, so each bitmap is drawn directly
                // below the one before it.
                height = 0;
                for (int i = 0; i < size; i++) {
                    // In state 2, index 0 is skipped outright; all other rows are drawn at x 0.
                    if (showPulic == 2) {
                        if (i > 0) {
                            cacheBitmap = bitmapMap.get(String.valueOf(i));
                            if (cacheBitmap == null) {
                                continue;
                            }
                            canvas.drawBitmap(cacheBitmap, 0, height, paint);
                            height += cacheBitmap.getHeight();
                            // Each piece is recycled once it has been drawn onto the canvas, so
                            // the cache entries cannot be drawn again.
                            cacheBitmap.recycle();
                        }
                    } else {
                        cacheBitmap = bitmapMap.get(String.valueOf(i));
                        if (cacheBitmap == null) {
                            continue;
                        }
                        // Item 0 is drawn indented by dp_10. That item is the header image, or row
                        // 0 itself when withHeader is off.
                        canvas.drawBitmap(cacheBitmap, i == 0 ? owner.activity.getResources()
                                .getDimensionPixelOffset(R.dimen.dp_10) : 0, height, paint);
                        height += cacheBitmap.getHeight();
                        cacheBitmap.recycle();
                    }
                }
            }
            // The file name is the current time in milliseconds, so each capture gets a new name.
            boolean isSuccess = ImageSaver.saveImage(owner.activity, bm,
                    System.currentTimeMillis() + ".png");
            if (isSuccess) {
                UpdateTypeVO updateTypeVO = new UpdateTypeVO();
                updateTypeVO.setType(36);
                org.greenrobot.eventbus.EventBus.getDefault().post(updateTypeVO);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
