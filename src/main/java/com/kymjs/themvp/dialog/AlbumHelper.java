package com.kymjs.themvp.dialog;

import android.app.Activity;

import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

/**
 * 相册管理类
 */
public class AlbumHelper {
    /**
     * Shared package state: CropImageCallback clears and refills it on every pick and hands it to
     * the crop screen.
     */
    static ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Opens the album with REQUEST_ALBUM_SINGLE whatever requestCode is; requestCode only reaches
     * PickImageResultCallback.
     */
    public static void pickImage(final Activity activity, final int requestCode) {
        com.yanzhenjie.album.b_2.b(activity)
                .b()
                .a("")
                .a(RequestCodes.REQUEST_ALBUM_SINGLE)
                .b(new PickImageResultCallback(activity, requestCode))
                .a(new PickImageCancelCallback())
                .a();
    }

    /**
     * Opens the album under REQUEST_ALBUM_MULTI and forwards cropEnabled and type to
     * CropImageCallback.
     */
    public static void pickAndCropImage(final Activity activity,
                                        final boolean cropEnabled, final int type) {
        com.yanzhenjie.album.b_2.e(activity)
                .b()
                .a(RequestCodes.REQUEST_ALBUM_MULTI)
                .b(true)
                .b(2)
                .a(Widget.b(activity)
                        .a("选择图片")
                        .a())
                .b(new CropImageCallback(cropEnabled, activity, type))
                .a(new EmptyAlbumCallback())
                .a();
    }
}
