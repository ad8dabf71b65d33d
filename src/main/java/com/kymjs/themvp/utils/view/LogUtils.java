/*
 * Writes msg to the Android log at debug level under tag.
 */
package com.kymjs.themvp.utils.view;

import android.util.Log;

/**
 * Debug log lines.
 */
public class LogUtils {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
