package com.kymjs.themvp.dialog;

import androidx.annotation.NonNull;

/**
 * Ignores its result; pickImage and pickAndCropImage register it so that a cancel does nothing.
 */
final class EmptyAlbumCallback implements com.yanzhenjie.album.Action<String> {
    @Override
    public void onAction(int requestCode, @NonNull String result) {

    }
}
