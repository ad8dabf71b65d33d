/*
 * Stand-in for Album's ImageMultipleWrapper (com.yanzhenjie.album.api): picks images. There is no
 * album screen here: the pick is the newest image in the device's Pictures folder (see Album), so
 * the camera tile, column count and widget have no effect.
 */
package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

public final class ImageMultipleWrapper {
    private Action<ArrayList<AlbumFile>> result;
    private Action<String> cancel;
    private int requestCode;

    public ImageMultipleWrapper(Context context) {
    }

    public ImageMultipleWrapper requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ImageMultipleWrapper camera(boolean hasCamera) {
        return this;
    }

    public ImageMultipleWrapper columnCount(int count) {
        return this;
    }

    public ImageMultipleWrapper widget(Widget widget) {
        return this;
    }

    public ImageMultipleWrapper onResult(Action<ArrayList<AlbumFile>> result) {
        this.result = result;
        return this;
    }

    public ImageMultipleWrapper onCancel(Action<String> cancel) {
        this.cancel = cancel;
        return this;
    }

    public void start() {
        String path = ImageCameraWrapper.newestPicture();
        if (path != null && result != null) {
            AlbumFile file = new AlbumFile();
            file.setPath(path);
            ArrayList<AlbumFile> files = new ArrayList<>();
            files.add(file);
            result.onAction(requestCode, files);
        } else if (path == null && cancel != null) {
            cancel.onAction(requestCode, ImageCameraWrapper.NO_PICTURE);
        }
    }
}
