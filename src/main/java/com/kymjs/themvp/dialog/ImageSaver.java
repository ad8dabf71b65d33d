package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to files: into the album (the app's external pictures folder, handed to the
 * media scanner), into the app's external files folder for sharing, or into the style folder
 * that MainActivity reads the home title background from. A name ending in ".png" (any case) is
 * written as PNG, every other name as JPEG.
 */
public class ImageSaver {

    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Saves the bitmap to the album. False when there is no bitmap or the file can't be written.
     */
    public static boolean saveImage(Activity activity, Bitmap bitmap, String fileName) {
        String path = write(bitmap,
                new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName));
        if (path == null) {
            return false;
        }
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
        return true;
    }

    /**
     * Saves the bitmap for sharing and returns its path, or null when it can't be written.
     */
    public static String saveBitmap(Activity activity, Bitmap bitmap, String fileName) {
        return write(bitmap, new File(activity.getExternalFilesDir(null), fileName));
    }

    /**
     * Saves the bitmap under external storage /mallco/style/, where MainActivity looks for the
     * home title background, and returns its path or null.
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        return write(bitmap, new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/mallco/style/", fileName));
    }

    private static String write(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return null;
        }
        file.getParentFile().mkdirs();
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
