package com.kymjs.themvp.dialog;

import androidx.annotation.NonNull;

/**
 * Ignores its result; pickAndCropImage registers it so that outcome does nothing.
 */
final class EmptyAlbumCallback implements com.yanzhenjie.album.a_2<String> {
    @Override
    public void a(int requestCode, @NonNull String result) {

    }
}
