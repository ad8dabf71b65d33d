/*
 * Stand-in for Album's ImageChoice (com.yanzhenjie.album.api.choice): chooses how images are picked.
 */
package com.yanzhenjie.album.api.choice;

import android.content.Context;

import com.yanzhenjie.album.api.ImageMultipleWrapper;

public class ImageChoice {
    private final Context context;

    public ImageChoice(Context context) {
        this.context = context;
    }

    public ImageMultipleWrapper multipleChoice() {
        return new ImageMultipleWrapper(context);
    }
}
