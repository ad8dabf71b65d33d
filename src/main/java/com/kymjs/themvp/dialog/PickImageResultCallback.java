package com.kymjs.themvp.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * Receives the path of the picture taken with the camera and hands it to CropImageCallback, as
 * an album pick of one picture, so that it is cropped for the given type.
 */
final class PickImageResultCallback implements com.yanzhenjie.album.Action<String> {
    final Activity activity;
    final int type;

    PickImageResultCallback(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onAction(int requestCode, @NonNull String result) {
        AlbumFile file = new AlbumFile();
        file.setPath(result);
        ArrayList<AlbumFile> files = new ArrayList<>();
        files.add(file);
        new CropImageCallback(true, activity, type).onAction(requestCode, files);
    }
}
