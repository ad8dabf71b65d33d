/*
 * Receives the images picked in the Album gallery and, when cropping is enabled, opens the Durban
 * crop screen on them. The crop limits, aspect ratio and request code are all chosen by type.
 * Output goes to a "gailen" folder under external storage, or under the app cache when there is
 * none.
 */
package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.yanzhenjie.album.AlbumFile;
import com.kymjs.themvp.R;
import com.yanzhenjie.durban.Controller;

import java.io.File;
import java.util.ArrayList;

final class CropImageCallback implements com.yanzhenjie.album.Action<ArrayList<AlbumFile>> {
    /**
     * When false, onAction does nothing with the selection.
     */
    final boolean cropEnabled;
    final Activity activity;
    final int type;


    CropImageCallback(boolean cropEnabled, Activity activity, int type) {
        this.cropEnabled = cropEnabled;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
        // An empty or null selection returns before any state changes, so selectedPaths keeps its
        // previous contents.
        if (result == null
                || result.size() <= 0) return;
        if (cropEnabled) {
            // The list is cleared first so paths from an earlier selection are not cropped again.
            AlbumHelper.selectedPaths.clear();
            for (AlbumFile album : result) {
                AlbumHelper.selectedPaths.add(album.getPath());
            }
            CacheDirUtil.getCacheDir(activity).getAbsolutePath();
            File savesdcard;
            // The folder is created if it does not exist, because Durban writes its output there.
            if (ImageSaver.hasExternalStorage()) {
                savesdcard = new File(Environment.getExternalStorageDirectory()
                        .getAbsoluteFile(), "gailen");
            } else {
                savesdcard = new File(activity.getCacheDir()
                        .getAbsoluteFile(), "gailen");
            }

            if (!savesdcard.exists())
                savesdcard.mkdirs();
            String cachePath;
            if (ImageSaver.hasExternalStorage()) {
                cachePath = savesdcard.getAbsolutePath();
            } else {
                cachePath = savesdcard.getAbsolutePath();
            }
            // Limits by type: 1 gives 500×500 at 1:1, 2 or 3 give 1200×900 at 4:3, and 4 gives
            // 500×480 at 5:2. Any other type falls back to 500×500 at 1:1.
            int maxWidth = 500;
            if (type == 1) {
                maxWidth = 500;
            } else if (type == 2 || type == 3) {
                maxWidth = 1200;
            }
            int maxHeight = 500;
            if (type == 1) {
                maxHeight = 500;
            } else if (type == 4) {
                maxHeight = 480;
            } else if (type == 2 || type == 3) {
                maxHeight = 900;
            }

            float ratioX = 1;
            if (type == 1) {
                ratioX = 1;
            } else if (type == 4) {
                ratioX = 5;
            } else if (type == 2 || type == 3) {
                ratioX = 4;
            }
            float ratioY = 1;
            if (type == 1) {
                ratioY = 1;
            } else if (type == 4) {
                ratioY = 2;
            } else if (type == 2 || type == 3) {
                ratioY = 3;
            }
            // The request code is REQUEST_DEFAULT plus an offset by type: type 1 gives 2000, type
            // 2 or 4 gives 2003 (REQUEST_CROP_4), type 3 gives 2004 (REQUEST_CROP_3), and any
            // other type gives 2000.
            com.yanzhenjie.durban.Durban.with(activity)
                    .toolBarColor(activity.getResources().getColor(R.color.album_ColorPrimary))
                    .statusBarColor(activity.getResources().getColor(R.color.album_ColorPrimaryDark))
                    .title("剪切图片")
                    .inputImagePaths(AlbumHelper.selectedPaths)
                    .outputDirectory(cachePath)
                    .maxWidthHeight(maxWidth, maxHeight)
                    .aspectRatio(ratioX, ratioY)
                    .compressFormat(0)
                    .compressQuality(90)
                    .gesture(1)
                    .controller(Controller.newBuilder().enable(false)
                            .rotation(true)
                            .rotationTitle(true)
                            .scale(true)
                            .scaleTitle(true)
                            .build())
                    .requestCode(RequestCodes.REQUEST_DEFAULT +
                            (type == 1 ? 0 : type == 2 || type == 4 ? 3 : type == 3 ? 4 : 0))
                    .start();
        }
    }
}
