/*
 * Stand-in for Album's AlbumCamera (com.yanzhenjie.album.api.camera): chooses what the camera takes.
 */
package com.yanzhenjie.album.api.camera;

import android.content.Context;

import com.yanzhenjie.album.api.ImageCameraWrapper;

public class AlbumCamera {
    private final Context context;

    public AlbumCamera(Context context) {
        this.context = context;
    }

    public ImageCameraWrapper image() {
        return new ImageCameraWrapper(context);
    }
}
