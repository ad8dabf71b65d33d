/*
 * Stand-in for Durban (com.yanzhenjie.durban), the image crop, whose served build needs the old
 * support library. Nothing is cut: start() opens DurbanActivity for the caller's result, and it
 * returns the input images as the crop's output, so the look, size, ratio and compression settings
 * have no effect. parseResult reads that output from the result intent.
 */
package com.yanzhenjie.durban;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class Durban {
    static final String KEY_INPUT_PATH_ARRAY = "AlbumCrop.KEY_INPUT_PATH_ARRAY";
    static final String KEY_OUTPUT_IMAGE_LIST = "AlbumCrop.KEY_OUTPUT_IMAGE_LIST";

    private final Activity activity;
    private ArrayList<String> inputPaths = new ArrayList<>();
    private int requestCode;

    private Durban(Activity activity) {
        this.activity = activity;
    }

    public static Durban with(Activity activity) {
        return new Durban(activity);
    }

    public Durban toolBarColor(int color) {
        return this;
    }

    public Durban statusBarColor(int color) {
        return this;
    }

    public Durban title(String title) {
        return this;
    }

    public Durban inputImagePaths(ArrayList<String> paths) {
        inputPaths = new ArrayList<>(paths);
        return this;
    }

    public Durban outputDirectory(String directory) {
        return this;
    }

    public Durban maxWidthHeight(int width, int height) {
        return this;
    }

    public Durban aspectRatio(float x, float y) {
        return this;
    }

    public Durban compressFormat(int format) {
        return this;
    }

    public Durban compressQuality(int quality) {
        return this;
    }

    public Durban gesture(int gesture) {
        return this;
    }

    public Durban controller(Controller controller) {
        return this;
    }

    public Durban requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, DurbanActivity.class);
        intent.putStringArrayListExtra(KEY_INPUT_PATH_ARRAY, inputPaths);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The paths of the cropped images in a crop's result intent. */
    public static ArrayList<String> parseResult(Intent data) {
        return data.getStringArrayListExtra(KEY_OUTPUT_IMAGE_LIST);
    }
}
