/*
 * Stand-in for Album's ImageCameraWrapper (com.yanzhenjie.album.api): takes a picture. There is no
 * camera here: the result is the newest image in the device's Pictures folder (see Album).
 */
package com.yanzhenjie.album.api;

import android.content.Context;
import android.os.Environment;

import com.yanzhenjie.album.Action;

import java.io.File;

public class ImageCameraWrapper {
    static final String NO_PICTURE = "No picture in the Pictures folder.";
    private Action<String> result;
    private Action<String> cancel;
    private int requestCode;

    public ImageCameraWrapper(Context context) {
    }

    /** Where the camera would save; no picture is taken here, so it is not used. */
    public ImageCameraWrapper filePath(String filePath) {
        return this;
    }

    public ImageCameraWrapper requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ImageCameraWrapper onResult(Action<String> result) {
        this.result = result;
        return this;
    }

    public ImageCameraWrapper onCancel(Action<String> cancel) {
        this.cancel = cancel;
        return this;
    }

    public void start() {
        String path = newestPicture();
        if (path != null && result != null) {
            result.onAction(requestCode, path);
        } else if (path == null && cancel != null) {
            cancel.onAction(requestCode, NO_PICTURE);
        }
    }

    /** The path of the newest jpg/jpeg/png/webp file in the Pictures folder, or null. */
    static String newestPicture() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        File newest = null;
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp)")
                        && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        return newest == null ? null : newest.getAbsolutePath();
    }
}
