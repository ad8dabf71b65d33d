package com.kymjs.themvp.dialog;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size.
 */
public class ScreenUtils {

    /**
     * The height of the activity's display in pixels.
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
