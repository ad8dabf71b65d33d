/*
 * Holds one Gson instance, created when the class loads, and exposes it along with a fromJson call
 * that parses into a single class.
 */
package com.quavelor.vip.utils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class GsonUtils {

    private static Gson mGson = new Gson();
    private GsonUtils() {}

    public static Gson getGson()
    {
        return mGson;
    }

    public static <T> T fromJson(@NonNull String json,@NonNull Class<T> clazz)
    {
        return mGson.fromJson(json,clazz);
    }

}
