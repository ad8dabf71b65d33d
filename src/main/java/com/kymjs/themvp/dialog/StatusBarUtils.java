/*
 * Colors the status bar, makes it translucent, and switches its icons between dark and light. From
 * Lollipop the platform window API sets the color; on KitKat a SystemBarTintManager tint view
 * does. Icon darkness is dispatched on RomUtils.getRomType, either to a reflection path or to the
 * standard light-status-bar flag. Below KitKat, setStatusBarColor, setDarkIcons and
 * setTranslucentStatusBar change nothing.
 */
package com.kymjs.themvp.dialog;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 设置状态栏背景和字体颜色
 */
public class StatusBarUtils {

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(AppCompatActivity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Translucent status must be cleared and system bar backgrounds enabled, or
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // colorId is passed as a color value, not a resource id; 0 leaves the current color,
            // so fully transparent cannot be set here.
            if (colorId != 0)
                window.setStatusBarColor(colorId);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat the bar is made translucent first, and then a tint view is colored beneath
            // it.
            setTranslucentStatusBar(activity);
            com.readystatesoftware.systembartint.SystemBarTintManager systemBarTintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(activity);
            systemBarTintManager.setStatusBarTintEnabled(true);
            if (colorId != 0)
                systemBarTintManager.setStatusBarTintColor(colorId);
        }
    }

    public static void setDarkIcons(AppCompatActivity activity, boolean iconDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Type 1 uses the MiuiWindowManager extra flag, type 2 the hidden meizuFlags field,
            // and type 3 the standard system UI flag; any other value changes nothing.
            switch (RomUtils.getRomType()) {
                case 1:
                    setDarkIconsMiui(activity, iconDark);
                    break;
                case 2:
                    setDarkIconsMeizu(activity, iconDark);
                    break;
                case 3:
                    setDarkIconsSystemUi(activity, iconDark);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * setSystemUiVisibility replaces all existing flags; LIGHT_STATUS_BAR requests dark icons and
     * takes effect from API 23.
     */
    private static void setDarkIconsSystemUi(AppCompatActivity activity, boolean iconDark) {
        if (iconDark) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    private static boolean setDarkIconsMeizu(AppCompatActivity activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // darkFlag is static, so it is read with a null instance. Its bit is then set or
                // cleared in meizuFlags: value 4 with bit 2 becomes 6 when dark and stays 4 when
                // light.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The attributes must be set back on the window for the changed flags to apply.
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception ignored) {

            }
        }
        // The result is true only when every reflective step succeeded; a null activity or any
        // exception gives false.
        return result;
    }

    public static boolean setDarkIconsMiui(AppCompatActivity activity, boolean dark) {
        Class<? extends Window> clazz = null;
        Window window = activity.getWindow();
        if (window != null) {
            clazz = window.getClass();
        } else {
            return false;
        }
        try {
            int layoutParamsExtraFlagsFlag;
            Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field layoutParamsExtraFlags = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            layoutParamsExtraFlagsFlag = layoutParamsExtraFlags.getInt(layoutParamsClass);
            // setExtraFlags takes a value and a mask: passing the flag as both sets it, and
            // passing 0 with the flag as mask clears it.
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (dark) {
                //状态栏透明且黑色字体
                extraFlagField.invoke(window, layoutParamsExtraFlagsFlag, layoutParamsExtraFlagsFlag);
            } else {
                //清除黑色字体
                extraFlagField.invoke(window, 0, layoutParamsExtraFlagsFlag);
            }
        } catch (Exception e) {

            // Any reflection failure, such as the class being absent, returns false before the
            // standard flags are touched.
            return false;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and later, when RomUtils.isSupportDarkMode is true, the standard flags
                // are also set; failures here are ignored and the method still returns true.
                if (RomUtils.isSupportDarkMode()) {
                    if (dark) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }

            }
        } catch (Exception e) {

        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatusBar(AppCompatActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            // Content is laid out behind the status bar, which is then made transparent.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no status bar color API, so the translucent flag is the only option used
            // there.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
