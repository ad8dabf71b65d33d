package com.kymjs.themvp.dialog;

import android.os.Build;
import android.text.TextUtils;

/**
 * Tells which vendor system the phone runs, from the system properties each vendor sets.
 */
public class RomUtils2 {

    /**
     * "sys_miui", "sys_emui", "sys_flyme", "sys_vivo" or "sys_oppo"; "" for any other system.
     */
    public static String getRomType() {
        if (!TextUtils.isEmpty(getProp("ro.miui.ui.version.name"))) {
            return "sys_miui";
        }
        if (!TextUtils.isEmpty(getProp("ro.build.version.emui"))) {
            return "sys_emui";
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return "sys_flyme";
        }
        if (!TextUtils.isEmpty(getProp("ro.vivo.os.version"))) {
            return "sys_vivo";
        }
        if (!TextUtils.isEmpty(getProp("ro.build.version.opporom"))) {
            return "sys_oppo";
        }
        return "";
    }

    /**
     * A system property through the hidden android.os.SystemProperties, "" when it can't be read.
     */
    static String getProp(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
