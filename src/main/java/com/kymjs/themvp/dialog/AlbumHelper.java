/*
 * Static entry points to the Album library. pickImage opens the camera, and pickAndCropImage opens
 * a dark-themed multi-select gallery. Each registers a result callback that takes over from there
 * and an EmptyAlbumCallback for cancel.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;

import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

/**
 * 相册管理类
 */
public class AlbumHelper {
    /**
     * Shared list of chosen image paths. CropImageCallback refills it on each selection and hands
     * it to the crop screen.
     */
    static ArrayList<String> selectedPaths = new ArrayList<>();

    public static void pickImage(final Activity activity, final int requestCode) {
        // The library request code is always REQUEST_ALBUM_SINGLE. The caller's requestCode goes
        // only to PickImageResultCallback.
        com.yanzhenjie.album.Album.camera(activity)
                .image()
                .filePath("")
                .requestCode(RequestCodes.REQUEST_ALBUM_SINGLE)
                .onResult(new PickImageResultCallback(activity, requestCode))
                .onCancel(new EmptyAlbumCallback())
                .start();
    }

    public static void pickAndCropImage(final Activity activity,
                                        final boolean cropEnabled, final int type) {
        // A two-column grid that allows several images and shows a camera entry. Results reach
        // CropImageCallback with the crop flag and type.
        com.yanzhenjie.album.Album.image(activity)
                .multipleChoice()
                .requestCode(RequestCodes.REQUEST_ALBUM_MULTI)
                .camera(true)
                .columnCount(2)
                .widget(Widget.newDarkBuilder(activity)
                        .title("选择图片")
                        .build())
                .onResult(new CropImageCallback(cropEnabled, activity, type))
                .onCancel(new EmptyAlbumCallback())
                .start();
    }
}
