package com.quavelor.vip.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats the millisecond time stamps that the server sends.
 */
public class DateUtils {

    /**
     * Formats a time stamp in milliseconds, given as text, with the given pattern.
     */
    public static String timeStamp2Date2(String millis, String pattern) {
        return parseDateFrom13(Long.parseLong(millis), pattern);
    }

    /**
     * Formats a 13-digit time stamp (milliseconds) with the given pattern.
     */
    public static String parseDateFrom13(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
