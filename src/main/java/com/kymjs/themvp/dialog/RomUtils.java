package com.kymjs.themvp.dialog;

import android.os.Build;

/**
 * Picks how StatusBarUtils makes the status bar icons dark.
 */
public class RomUtils {

    /**
     * 1 for MIUI, 2 for Flyme (each has its own flag), 3 for any other system from Android 6.0
     * on (the standard light status bar flag), 0 below that.
     */
    public static int getRomType() {
        String rom = RomUtils2.getRomType();
        if ("sys_miui".equals(rom)) {
            return 1;
        }
        if ("sys_flyme".equals(rom)) {
            return 2;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 3 : 0;
    }

    /**
     * True on MIUI 9 and later, which follow the standard light status bar flag as well as their
     * own ("ro.miui.ui.version.name" is "V9", "V10" ...).
     */
    public static boolean isSupportDarkMode() {
        String version = RomUtils2.getProp("ro.miui.ui.version.name");
        try {
            return Integer.parseInt(version.replace("V", "").trim()) >= 9;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
