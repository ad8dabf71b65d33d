/*
 * Converts between bitmaps, encoded bytes and files. It can save at full JPEG quality, shrink an
 * encoded image under a size limit by stepping the quality down, decode a file with a sample size
 * chosen from a target box, and decode raw bytes. Every method is static and keeps no state.
 */
package com.kymjs.themvp.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Writes the bitmap as JPEG at quality 100 and returns what compress reports. It returns false
     * when the file cannot be opened. The stream is closed in finally, and a failure while closing
     * is only printed.
     */
    public static boolean saveBitmap(Bitmap bitmap, File imageSaveFile) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(imageSaveFile));
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 逐步降低质量压缩图片，直到不超过指定大小或质量降到下限。
     *
     * @param bitmap 要压缩的图片
     * @param kb     最大的大小（KB）
     */

    public static Bitmap compressToMaxKb(Bitmap bitmap, int kb) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);
        // Size is counted in whole kilobytes, rounded down, so 1500 bytes counts as 1 KB.
        int length = byteArrayOutputStream.toByteArray().length / 1024;
        if (length <= kb) {
            return bitmap;
        }
        // The quality-100 output is still in the stream, so the loop tests it first. It then
        // re-encodes at 90, 89, ... down to 10 and stops at the first size that fits; if none
        // fits, the quality-10 bytes are used.
        options = 90;
        while ((byteArrayOutputStream.toByteArray().length / 1024) > kb && options >= 10) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);
            options--;
        }
        // Returns a new bitmap decoded from the last JPEG bytes, not the input bitmap.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
    }


    public static Bitmap decodeSampledBitmap(File file, int width, int height) {
        // 读取图片长宽
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the image dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width0 = options.outWidth;
        int height0 = options.outHeight;
        int i = 1;
        // Only the longer side is compared with its limit. For example, a 3000x4000 image in a
        // 1000x1000 box gives 4000/1000 = 4. A square image keeps the factor 1.
        if (width0 < height0 && height0 > height) {
            i = height0 / height;
        } else if (width0 > height0 && width0 > width) {
            i = width0 / width;
        }
        // Keeps the sample factor at 1 or more.
        if (i <= 0) i = 1;
        options.inSampleSize = i;
        options.inJustDecodeBounds = false;
        // 设置位图颜色显示优化方式
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // The second pass decodes the pixels with the chosen sample size in RGB_565, which uses 2
        // bytes per pixel and has no alpha. It returns null if the file cannot be decoded.
        Bitmap img = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return img;
    }

    /**
     * 将图片对象压缩为字节数组
     *
     * @param bitmap 图片对象
     * @param maxKb  最大的大小限制
     * @return 字节数组
     */
    public static byte[] compressToBytes(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int options = 100;
        // Starts with PNG, which ignores the quality value. Only if that output exceeds maxKb*1024
        // bytes does the loop switch to JPEG at 100, 90, ... 20. It stops once options reaches 10,
        // so quality 10 is never tried and the result can still exceed the limit.
        bitmap.compress(Bitmap.CompressFormat.PNG, options, byteArrayOutputStream);
        while (byteArrayOutputStream.toByteArray().length > maxKb * 1024 && options != 10) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);
            options -= 10;
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static Bitmap decodeBytes(byte[] imageBlob) {
        // An empty array yields null without calling the decoder.
        if (imageBlob.length != 0) {
            return BitmapFactory.decodeByteArray(imageBlob, 0, imageBlob.length);
        } else {
            return null;
        }
    }
}
