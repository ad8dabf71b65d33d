/*
 * Stand-in for Album (com.yanzhenjie.album, 2.0.x API), whose served build needs the old support
 * library. There is no album or camera screen here, and the caller's activity result can't be
 * hooked: the "picked" or "taken" picture is the newest image in the device's Pictures folder,
 * reported at once to onResult; with no image there, onCancel gets the reason.
 */
package com.yanzhenjie.album;

import android.app.Activity;

import com.yanzhenjie.album.api.camera.AlbumCamera;
import com.yanzhenjie.album.api.choice.ImageChoice;

public final class Album {

    public static AlbumCamera camera(Activity activity) {
        return new AlbumCamera(activity);
    }

    public static ImageChoice image(Activity activity) {
        return new ImageChoice(activity);
    }
}
