/*
 * Static helpers that check whether a device has a display notch, each by a different
 * vendor-specific means. Two helpers load a vendor class through the context's class loader and
 * call its static methods by reflection. One asks the package manager for a system feature, and
 * one calls a feature-check class with the flag FT_NOTCH_FEATURE. Every reflective helper swallows
 * any Throwable, so a device without the class or method gets the default result ({0, 0} or false)
 * instead of an exception.
 */
package com.kymjs.themvp.dialog;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 刘海屏适配
 *
 *
 */

public class NotchUtils {

    public static final int SMALL_GAP = 8;
    /**
     * Flag value passed to isFeatureSupport in hasFtNotch.
     */
    public static final int FT_NOTCH_FEATURE = 0x20; // 是否有刘海屏

    /**
     * 获取刘海尺寸：width、height
     * int[0]值为刘海宽度 int[1]值为刘海高度
     */
    public static int[] getNotchSize(Context context) {
        // Returned unchanged when the class or method is absent or the call throws.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // The Class object is passed as receiver, which Method.invoke ignores for a static
            // method.
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Throwable ignore) {
        }
        return ret;
    }

    /**
     * 华为刘海屏判断
     */
    public static boolean hasNotchInScreen(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // A null result would fail on unboxing; that error is swallowed and false is returned.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * OPPO刘海屏判断
     */
    public static boolean hasOppoNotch(Context context) {
        // No reflection is used here; a missing feature simply gives false.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * FtFeature刘海屏判断
     */
    public static boolean hasFtNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("com.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // The flag is boxed into the single int argument of isFeatureSupport.
            ret = (boolean) get.invoke(ftFeature, FT_NOTCH_FEATURE);
        } catch (Throwable e) {
        }
        return ret;
    }


}
