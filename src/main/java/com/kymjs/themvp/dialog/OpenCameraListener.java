package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closes the photo dialog and takes a picture with the camera; the picture is then cropped for
 * the given type (see CropImageCallback).
 */
final class OpenCameraListener implements View.OnClickListener {
    final Dialog dialog;
    final Activity activity;
    final int type;

    OpenCameraListener(Dialog dialog, Activity activity, int type) {
        this.dialog = dialog;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        AlbumHelper.pickImage(activity, type);
    }
}
