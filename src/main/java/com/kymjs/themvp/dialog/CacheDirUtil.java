package com.kymjs.themvp.dialog;

import android.content.Context;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * The app's cache folder, and the time helpers of the flash sale and the order countdown. A
 * flash-sale slot time is "HH:mm" on the current day.
 */
public class CacheDirUtil {

    /**
     * The external cache folder, or the internal one when external storage is not available.
     */
    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * Seconds as "HH:mm:ss", for example 3725 gives "01:02:05".
     */
    public static String formatRemainTime(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * The label under a slot: type "-1" is a running sale, type "1" is today's slot, which runs
     * once its time has come, and every other type is still to come.
     */
    public static String getTimeStatus(String time, String type, String timeId) {
        if ("-1".equals(type) || ("1".equals(type) && !isTimeReached(time))) {
            return "抢购中";
        }
        return "即将开始";
    }

    /**
     * The start of the slot in epoch milliseconds, used as the calendar reminder time.
     */
    public static long getTimestamp(String time, String type, String timeId) {
        return todayAt(time);
    }

    /**
     * True while the slot's start, and so the reminder for it, is still to be reached; false
     * once that time has passed. The lists show the remind buttons while this is true.
     */
    public static boolean isTimeReached(String time) {
        return System.currentTimeMillis() < todayAt(time);
    }

    private static long todayAt(String time) {
        String[] parts = time.trim().split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
        calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1].trim()));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
