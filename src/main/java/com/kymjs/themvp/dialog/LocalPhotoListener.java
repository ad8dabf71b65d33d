package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closes the photo dialog and picks a picture from the album; the picture is then cropped for
 * the given type (see CropImageCallback).
 */
final class LocalPhotoListener implements View.OnClickListener {
    final Dialog dialog;
    final Activity activity;
    final int type;

    LocalPhotoListener(Dialog dialog, Activity activity, int type) {
        this.dialog = dialog;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        AlbumHelper.pickAndCropImage(activity, true, type);
    }
}
