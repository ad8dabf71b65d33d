/*
 * Stand-in for Blurry (jp.wasabeef.blurry), whose served build blurs with RenderScript, which can't
 * run under Robolectric. Same work in plain Java: onto() draws the view group scaled down by the
 * sampling factor, box-blurs it by the radius, tints it with the colour and lays it over the group
 * as a view tagged "Blurry"; delete() takes that view away again.
 */
package jp.wasabeef.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

public class Blurry {
    private static final String TAG = Blurry.class.getSimpleName();

    public static Composer with(Context context) {
        return new Composer(context);
    }

    public static void delete(ViewGroup target) {
        View view = target.findViewWithTag(TAG);
        if (view != null) {
            target.removeView(view);
        }
    }

    public static class Composer {
        private final Context context;
        private int radius = 25;
        private int sampling = 1;
        private int color;

        Composer(Context context) {
            this.context = context;
        }

        public Composer radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Composer sampling(int sampling) {
            this.sampling = sampling;
            return this;
        }

        public Composer color(int color) {
            this.color = color;
            return this;
        }

        public void onto(ViewGroup target) {
            int width = Math.max(1, target.getWidth() / sampling);
            int height = Math.max(1, target.getHeight() / sampling);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(1f / sampling, 1f / sampling);
            target.draw(canvas);
            blur(bitmap, radius);
            canvas.drawColor(color);
            View view = new View(context);
            view.setTag(TAG);
            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
            target.addView(view, new ViewGroup.LayoutParams(target.getWidth(), target.getHeight()));
        }
    }

    /** Box blur: each pixel becomes the mean of the (2r+1)-wide run around it, across then down. */
    private static void blur(Bitmap bitmap, int r) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        pass(pixels, w, h, 1, w, r);
        pass(pixels, h, w, w, 1, r);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Blurs lines of n pixels (step apart); there are count lines, lineStep apart. */
    private static void pass(int[] pixels, int n, int count, int step, int lineStep, int r) {
        int[] line = new int[n];
        for (int l = 0; l < count; l++) {
            int base = l * lineStep;
            for (int i = 0; i < n; i++) {
                line[i] = pixels[base + i * step];
            }
            for (int i = 0; i < n; i++) {
                int a = 0, red = 0, g = 0, b = 0;
                int from = Math.max(0, i - r), to = Math.min(n - 1, i + r);
                for (int j = from; j <= to; j++) {
                    int p = line[j];
                    a += p >>> 24;
                    red += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                }
                int k = to - from + 1;
                pixels[base + i * step] = (a / k) << 24 | (red / k) << 16 | (g / k) << 8 | (b / k);
            }
        }
    }
}
