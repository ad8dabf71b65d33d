/*
 * Stores and reads string values in the private preferences file named SIMPLEPREFERENCE.
 */
package com.kymjs.themvp.dialog;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtils {

    /**
     * 保存String存储
     */
    public static void putPrefString(Context context, String key, String value) {
        final SharedPreferences preferences = context.getSharedPreferences("SIMPLEPREFERENCE", 0);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        preferences.edit().putString(key, value).commit();
    }

    /**
     * @Description 获取String对象
     */
    public static String getPrefString(Context context, final String key, final String defaultValue) {
        final SharedPreferences settings = context.getSharedPreferences("SIMPLEPREFERENCE", 0);
        // Returns defaultValue when the key was never stored.
        return settings.getString(key, defaultValue);
    }
}
