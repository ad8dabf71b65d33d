/*
 * Runs on the UI thread and stitches every item of a RecyclerView into one tall bitmap, optionally
 * using a downloaded header image in place of item 0. It first reads "12345.png" from the shared
 * folder on external storage. Next it renders each adapter item off-screen and caches its bitmap
 * while summing the heights. It then draws the bitmaps top to bottom on a canvas as wide as the
 * list. The result is saved under a timestamp name and, on success, an UpdateTypeVO of type 36 is
 * posted on EventBus.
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

class LongScreenshotTask2 implements Runnable {
    /**
     * Supplies the activity, list, width and header flag gathered by the loading task.
     */
    final ImageLoadAndComposeTask owner;

    LongScreenshotTask2(ImageLoadAndComposeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String sharedPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/gailen/shared/";
        String fileName="12345.png";

        Bitmap first = null;
        try {
            String path = sharedPath + fileName;
            File file = new File(path);
            FileInputStream fis;
            // A missing file leaves first null; when withHeader is set, item 0 is then dropped
            // from the output.
            if (file.exists()) {
                fis = new FileInputStream(path);
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(fis);
                } finally {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Scales to the given width minus common_dp20 with the same 518:1035 ratio. If
                // that leaves 1040px, the height is 518*1040/1035 = 520.
                first = ListScreenshot.scaleBitmap(bitmap, owner.width - owner.activity.getResources().getDimensionPixelOffset(R.dimen.common_dp20),
                        518 * (owner.width - owner.activity.getResources().getDimensionPixelOffset(R.dimen.common_dp20))/ 1035);
            }
            Bitmap result = null;
            // Without an adapter, result stays null and nothing is saved.
            RecyclerView.Adapter adapter = owner.listView.getAdapter();
            if (adapter != null) {
                //模拟一个adapter获取所有的view和高度
                int count = adapter.getItemCount();
                Paint paint = new Paint();
                int height = 0;
                //通过模拟器创建所有的Bitmap放进去
                int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
                // maxMemory is in KB here, and an eighth of it becomes the cache limit. Glide's
                // LruCache counts each entry as size 1 unless getSize is overridden, so this limit
                // caps the number of cached bitmaps.
                int cacheSize = maxMemory / 8;
                com.bumptech.glide.util.LruCache lruCache = new com.bumptech.glide.util.LruCache(cacheSize);
                int flag1 = 0;
                //第一步保存所有  截取bitmap操作，和所有高度的求和
                for (int i = 0; i < count;i++) {
                    // Each item gets a fresh holder bound outside the RecyclerView. It is measured
                    // at the list's exact width with unbounded height and laid out, so its drawing
                    // cache holds the whole item.
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(owner.listView, adapter.getItemViewType(i));
                    adapter.onBindViewHolder(holder, i);
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(owner.listView.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                    holder.itemView.setDrawingCacheEnabled(true);
                    holder.itemView.buildDrawingCache();
                    // flag1 records the header outcome. It is 1 when the downloaded image stands
                    // in for item 0 and 2 when that image is missing and item 0 is left out. It
                    // stays 0 when there is no header.
                    if (i == 0 && owner.withHeader) {
                        if (first != null) {
                            lruCache.put(String.valueOf(i), first);
                            height += first.getHeight();
                            flag1 = 1;
                        } else {
                            flag1 = 2;
                        }
                    } else {
                        Bitmap bitmap = holder.itemView.getDrawingCache();
                        if (bitmap != null) {
                            lruCache.put(String.valueOf(i), bitmap);
                            // Only items that produced a bitmap add their measured height. A
                            // header adds its image's height, or nothing when skipped.
                            height += holder.itemView.getMeasuredHeight();
                        }
                    }
                }
                // With nothing to draw, no output bitmap is created.
                if (height == 0) {
                    return;
                }
                // ARGB_8888 uses 4 bytes per pixel, so a result 1080px wide and 10000px tall needs
                // about 43 MB.
                result = Bitmap.createBitmap(owner.listView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
                final Canvas bigCanvas = new Canvas(result);
                Drawable lBackgroundDrawable = owner.listView.getBackground();
                // Only a plain color background is reproduced; otherwise the canvas starts
                // transparent.
                if (lBackgroundDrawable instanceof ColorDrawable) {
                    ColorDrawable lColorDrawable = (ColorDrawable) lBackgroundDrawable;
                    int lColor = lColorDrawable.getColor();
                    bigCanvas.drawColor(lColor);
                }
                //巨幅位置大小
                int top = 0;
                //第二步，绘制生成一张图片
                for (int i = 0; i < count;i++) {
                    Bitmap bitmap;
                    // When flag1 is 2, index 0 is skipped because it was never cached.
                    if (flag1 == 2) {
                        if (i > 0) {
                            bitmap = (Bitmap) lruCache.get(String.valueOf(i));
                            if (bitmap == null) {
                                // An entry absent from the cache is skipped, and top does not
                                // advance.
                                continue;
                            }
                            bigCanvas.drawBitmap(bitmap, 0, top, paint);
                            top += bitmap.getHeight();
                            // Each bitmap is drawn once, so it is recycled right away; for list
                            // items this is the view's drawing cache.
                            bitmap.recycle();
                        }
                    } else {
                        bitmap = (Bitmap) lruCache.get(String.valueOf(i));
                        if (bitmap == null) {
                            continue;
                        }
                        // Item 0, whether header image or item view, is shifted right by dp_10;
                        // other items start at x 0. Each bitmap's own height moves top down.
                        bigCanvas.drawBitmap(bitmap, i == 0 ? this.owner.activity.getResources().getDimensionPixelOffset(R.dimen.dp_10) : 0, top, paint);
                        top += bitmap.getHeight();
                        bitmap.recycle();
                    }
                }
            }
            if (result == null) {
                return;
            }
            // The name is a millisecond timestamp, so repeated runs do not overwrite each other's
            // output.
            boolean flag = ImageSaver.saveImage(owner.activity, result, System.currentTimeMillis() + ".png");
            if (flag) {
                UpdateTypeVO vo = new UpdateTypeVO();
                vo.setType(36);
                org.greenrobot.eventbus.EventBus.getDefault().post(vo);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
